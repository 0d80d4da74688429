/*
 * Part of the stand-in for the app's REST backend (see BackendServer): accounts. Registering,
 * confirming by the e-mailed token, logging in (by password or by an e-mailed token), Bearer
 * tokens that expire and are refreshed, password reset, the profile and its photo. The stand-in
 * sends no e-mail: it prints each mail's token.
 */
package be.weltedex.stub.backend

import kotlinx.serialization.json.JsonObject

private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
private const val MIN_PASSWORD = 6

fun checkEmail(email: String?): String =
    email?.trim()?.takeIf { EMAIL.matches(it) } ?: invalid("Please enter a valid e-mail address.")

private fun Store.userByEmail(email: String?): Rec? = users.firstOrNull { it.str("email").equals(email?.trim(), ignoreCase = true) }

private fun Store.mail(user: Rec, purpose: String): String = randomToken().also {
    mailTokens[it] = Store.MailToken(user.long("id")!!, purpose)
    println("Stand-in backend: mail to ${user.str("email")}: $purpose token $it")
}

/** Uses up a token the user got by e-mail. */
private fun Store.takeMailToken(token: String?, vararg purposes: String): Rec {
    val mailToken = token?.let { mailTokens[it] }?.takeIf { it.purpose in purposes } ?: invalid("This link is not valid (anymore).")
    mailTokens.remove(token)
    return users.first { it.long("id") == mailToken.userId }
}

private fun checkPassword(password: String?, confirmation: String?): String {
    if (password == null || password.length < MIN_PASSWORD) invalid("The password must be at least $MIN_PASSWORD characters.")
    if (password != confirmation) invalid("The password confirmation does not match.")
    return password
}

/** Changes the user's fields that the body gives. */
private fun Store.updateProfile(user: Rec, body: JsonObject) {
    body.str("email")?.let { email ->
        val other = userByEmail(checkEmail(email))
        if (other != null && other !== user) throw ApiError(422, "The email has already been taken.", email = listOf("The email has already been taken."))
    }
    body.str("birthday")?.let { parseDate(it) ?: invalid("The birthday must be a date.") }
    body.int("gender")?.let { if (it !in 0..2) invalid("Unknown gender.") }
    for (key in listOf("first_name", "last_name", "email", "gsm", "birthday", "gender", "address", "lat", "lng", "locale", "description")) {
        body[key]?.takeIf { it.text() != null }?.let { user[key] = it }
    }
}

fun Router.accountRoutes(store: Store) {
    post("auth/register") { call ->
        val email = checkEmail(call.field("email"))
        if (store.userByEmail(email) != null) {
            throw ApiError(422, "The email has already been taken.", email = listOf("The email has already been taken."))
        }
        val password = checkPassword(call.field("password"), call.field("password_confirmation"))
        val firstName = call.field("first_name") ?: invalid("Please enter your first name.")
        val lastName = call.field("last_name") ?: invalid("Please enter your last name.")
        val user = obj("id" to store.newId(), "first_name" to firstName, "last_name" to lastName, "email" to email,
            "_password" to password, "_verified" to false, "locale" to "nl").record()
        store.updateProfile(user, obj(
            "birthday" to call.field("birthday"), "gender" to call.field("gender")?.toIntOrNull(), "address" to call.field("address"),
            "lat" to call.field("lat")?.toDoubleOrNull(), "lng" to call.field("lng")?.toDoubleOrNull(), "gsm" to call.field("phone"),
        ))
        store.users += user
        store.mail(user, "verify")
        store.userJson(user)
    }
    post("auth/register/verify") { call ->
        val user = store.takeMailToken(call.field("token"), "verify")
        user["_verified"] = json(true)
        store.userJson(user, store.issueToken(user.long("id")!!))
    }
    post("auth/login") { call ->
        val user = store.userByEmail(call.field("email"))
        if (user == null || user.str("_password") != call.field("password")) invalid("These credentials do not match our records.")
        if (!user.flag("_verified")) invalid("Please confirm your e-mail address first: follow the link we sent you.")
        store.userJson(user, store.issueToken(user.long("id")!!))
    }
    post("auth/login/token") { call ->
        // The app logs in with the token of the registration mail's link (and of the reset mail's).
        val user = store.takeMailToken(call.field("token"), "verify", "reset")
        user["_verified"] = json(true)
        store.userJson(user, store.issueToken(user.long("id")!!))
    }
    post("auth/refresh") { call -> store.refresh(call) }
    post("auth/forgot-password") { call ->
        val user = store.userByEmail(checkEmail(call.field("email")))
            ?: throw ApiError(422, "We can't find a user with that e-mail address.", email = listOf("We can't find a user with that e-mail address."))
        store.mail(user, "reset")
        "We have e-mailed your password reset link."
    }
    post("auth/reset-password") { call ->
        val user = store.userByEmail(call.field("email"))
        val token = call.field("token")?.let { store.mailTokens[it] }
        if (user == null || token == null || token.purpose != "reset" || token.userId != user.long("id")) {
            invalid("This password reset token is invalid.")
        }
        user["_password"] = json(checkPassword(call.field("password"), call.field("password_confirmation")))
        store.mailTokens.remove(call.field("token"))
        obj("status" to "Your password has been reset.")
    }
    get("profile") { call -> store.userJson(store.user(call)) }
    put("profile") { call ->
        val user = store.user(call)
        store.updateProfile(user, call.json())
        store.userJson(user)
    }
    post("profile/avatar") { call ->
        val user = store.user(call)
        val (type, bytes) = imagePart(call) ?: invalid("Please choose a picture (JPEG or PNG).")
        if (bytes.size > 5 * 1024 * 1024) invalid("The picture may be 5 MB at most.")
        val name = "avatar-${user.long("id")}-${store.newId()}.${if (type == "image/png") "png" else "jpg"}"
        store.files[name] = type to bytes
        user["photo"] = json(BackendServer.BASE + "files/" + name)
        store.userJson(user)
    }
    delete("profile/avatar") { call ->
        val user = store.user(call)
        user.remove("photo")
        store.userJson(user)
    }
}

/** The first file of a multipart/form-data body, when it is a JPEG or PNG picture: its type and bytes. */
private fun imagePart(call: Call): Pair<String, ByteArray>? {
    val boundary = call.contentType.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() } ?: return null
    val body = String(call.body, Charsets.ISO_8859_1)
    return body.split("--$boundary").asSequence().filter { it.contains("\r\n\r\n") }.mapNotNull { part ->
        val headers = part.substringBefore("\r\n\r\n").lowercase()
        if (!headers.contains("filename=")) return@mapNotNull null
        val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        val type = when {
            content.size > 3 && content[0] == 0xFF.toByte() && content[1] == 0xD8.toByte() -> "image/jpeg"
            content.size > 8 && content[0] == 0x89.toByte() && String(content, 1, 3, Charsets.ISO_8859_1) == "PNG" -> "image/png"
            else -> null
        }
        type?.let { it to content }
    }.firstOrNull()
}

