@file:JvmName("UserKt")

package be.weltedex.data.model.response

// The server-provided placeholder image does not count as an avatar.
fun User.hasAvatar(): Boolean = photo != null && photo.isNotBlank() && photo != "https://app.example/images/default-user.png"
