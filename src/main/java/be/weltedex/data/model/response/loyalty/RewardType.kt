package be.weltedex.data.model.response.loyalty

/**
 * 1 a discount, 2 a physical reward.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class RewardType
