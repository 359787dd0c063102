package app.core

import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * The banking info client: BankingApi on the session's client with its headers
 * (AuthHeaderInterceptor5); bankingApi builds one for the current session on each get().
 */
class ApiClient : Session2() {
    val service: BankingApi = Retrofit.Builder()
        .client(httpClient.newBuilder().addInterceptor(AuthHeaderInterceptor5(this)).build())
        .baseUrl(baseUrl)
        .addConverterFactory(JacksonConverterFactory.create(objectMapper))
        .build()
        .create(BankingApi::class.java)

    companion object {
        @JvmField
        val bankingApi: Provider<BankingApi> = Provider { ApiClient().service }
    }
}
