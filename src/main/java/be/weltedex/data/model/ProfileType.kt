package be.weltedex.data.model

/**
 * Row of the account tab: 0 photo, 1 change profile, 2 more information, 3 terms and conditions,
 * 4 privacy policy, 7 logout, 8 login or register.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ProfileType
