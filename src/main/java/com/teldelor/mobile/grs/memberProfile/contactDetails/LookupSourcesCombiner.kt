/*
 * Pairs the country list response with the province list response in one LookupSources value, in
 * the shape of an RxJava BiFunction. Both responses are passed on as received, without checking
 * success or body.
 */
package com.teldelor.mobile.grs.memberProfile.contactDetails

import com.teldelor.mobile.grs.domain.CountryInfo
import com.teldelor.mobile.grs.domain.ProvinceInfo
import retrofit2.Response
import io.reactivex.functions.BiFunction

internal object LookupSourcesCombiner : BiFunction<Response<List<CountryInfo>>, Response<List<ProvinceInfo>>,
    MemberProfileActivity.LookupSources> {

    override fun apply(t1: Response<List<CountryInfo>>, t2: Response<List<ProvinceInfo>>)
        = MemberProfileActivity.LookupSources(t1, t2)
}
