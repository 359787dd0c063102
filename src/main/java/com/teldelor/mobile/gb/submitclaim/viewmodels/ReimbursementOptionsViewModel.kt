/*
 * Loads reimbursement options from the repository when the view model is created and again on each
 * refresh. It publishes the result through read-only LiveData: either the options, or a null value
 * with the error flag set.
 */
package com.teldelor.mobile.gb.submitclaim.viewmodels

import androidx.lifecycle.ViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.core.ReimbursementRepository
import com.teldelor.mobile.gb.models.submitclaim.reimbursement.ReimbursementOptions
import com.teldelor.mobile.gb.models.submitclaim.reimbursement.ReimbursementResponse
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData

class ReimbursementOptionsViewModel(private val repository: ReimbursementRepository) : ViewModel() {
    private val _options = MutableLiveData<ReimbursementOptions>()
    val options: LiveData<ReimbursementOptions>
        get() = _options

    private val _error = MutableLiveData<Boolean>()
    val error: LiveData<Boolean>
        get() = _error

    init {
        fetchOptions()
    }

    private fun fetchOptions() {
        viewModelScope.launch {
            // runCatching turns a thrown exception into a failed Result, so the coroutine does not
            // crash; a successful call with a null body is still an error.
            val result = runCatching { repository.fetchReimbursement() }
            if (result.isSuccess) {
                val res: ReimbursementResponse? = result.getOrNull()?.body()
                if (res != null) {
                    _options.setValue(res.reimbursementOptions)
                    _error.setValue(false)
                } else {
                    // Clearing the options when the error flag is set stops observers from showing
                    // options left over from an earlier successful load.
                    _options.setValue(null)
                    _error.setValue(true)
                }
            }

            // Only a failed Result carries an exception, so this branch never runs after the
            // success branch.
            if (result.exceptionOrNull() != null) {
                _options.setValue(null)
                _error.setValue(true)
            }
        }
    }

    /**
     * Each call launches a separate coroutine, so the last fetch to finish sets the values.
     */
    fun onRefresh() {
        fetchOptions()
    }
}
