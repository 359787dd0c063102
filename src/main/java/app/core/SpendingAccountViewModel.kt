/*
 * Fetches the spending-account balances once on the IO dispatcher when the LiveData first becomes
 * active, then emits the raw Retrofit response.
 */
package app.core

import androidx.lifecycle.ViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.teldelor.mobile.gb.services.model.SpendingAccountBalanceBase
import kotlinx.coroutines.Dispatchers
import retrofit2.Response

class SpendingAccountViewModel(private val gbCoverageRepository: GBCoverageRepository) : ViewModel() {
    val balanceData: LiveData<Response<SpendingAccountBalanceBase>?> = liveData(Dispatchers.IO) {
        this.emit(gbCoverageRepository.fetchSpendingAccountBalances())
    }
}
