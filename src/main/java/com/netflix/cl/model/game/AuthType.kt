package com.netflix.cl.model.game

/** How a sign-in was made. */
enum class AuthType {
    password,
    sso,
}
