package com.brabelia.mobilesurveysdk.sync.dto

/** Body of the client-credential token request. */
class AuthCredentials(val clientId: String, val clientSecret: String)
