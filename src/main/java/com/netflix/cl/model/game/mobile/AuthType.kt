package com.netflix.cl.model.game.mobile

/** How a sign-in was made. */
enum class AuthType {
    password,
    sso,
}
