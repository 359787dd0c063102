package com.teldelor.mobile.grs.memberProfile.contactDetails

import app.core.Response
import io.reactivex.functions.BiFunction

/**
 * Pairs two lookup responses into one LookupSources, keeping their order.
 */
internal object LookupSourcesCombiner : BiFunction<Response<*>, Response<*>,
    MemberProfileActivity.LookupSources> {

    override fun apply(t1: Response<*>, t2: Response<*>)
        = MemberProfileActivity.LookupSources(t1, t2)
}
