/*
 * Holds the shapes for sending an email: a request pairs a subject line with a metadata block, and
 * the result carries only a return code.
 */
package com.teldelor.mobile.gb.services.model

/*
 * Object class for SendEmail Service
 */
object SendEmail {

    data class meta(
        val build: String,
        val os: String,
        val model: String,
        val date: String,
        val message: String,
        val lob: String
    )

    data class Request(
        val subject: String,   // subjectline
        val metadata: meta
    )

    data class Result(
        val returnCode: String
    )
}
