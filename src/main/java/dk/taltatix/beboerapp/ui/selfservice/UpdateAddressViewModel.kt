/*
 * Holds the addresses chosen for two tenants plus a saving flag, and sends them as one
 * UpdateAddress request through CoreAppService. Either address may be null; only those that are
 * set are wrapped in NewAddress. Every outcome resets updatingAddress to false. Success also
 * clears both addresses and the service cache before calling back.
 */
package dk.taltatix.beboerapp.ui.selfservice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dk.taltatix.beboerapp.models.core.selfservice.UpdateAddress
import dk.taltatix.beboerapp.models.selfservice.Address
import dk.taltatix.beboerapp.models.selfservice.NewAddress
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService

class UpdateAddressViewModel : ViewModel() {

    val tenant1Address = MutableLiveData<Address?>()
    val tenant2Address = MutableLiveData<Address?>()

    /**
     * Set to false in init so observers see a defined state before any update.
     */
    val updatingAddress = MutableLiveData<Boolean>()

    init {
        updatingAddress.value = false
    }

    fun updateAddress(updateSuccess: () -> Unit, updateFailed: () -> Unit) {
        // postValue works from any thread, but the flag changes only later on the main thread.
        updatingAddress.postValue(true)

        // Reads the current values at once; a postValue still pending from a just-picked address
        // is not yet visible here.
        val objAddress1 = tenant1Address.value?.let { NewAddress(it) }
        val objAddress2 = tenant2Address.value?.let { NewAddress(it) }
        val objUpdateAddress = UpdateAddress(objAddress1, objAddress2)


        CoreAppService.instance.updateLeaseTerminationNewAddress(objUpdateAddress, object : CoreApiService.OnResponseListener<String> {
            override fun onSuccess(result: String) {
                updatingAddress.postValue(false)
                // Clearing makes the dialog's observers show the placeholders again.
                tenant1Address.postValue(null)
                tenant2Address.postValue(null)

                CoreAppService.instance.wipeCache()// Clean cache to reload new information next time
                updateSuccess()
            }

            override fun onFailed(message: String) {
                updatingAddress.postValue(false)
                updateFailed()
            }

            // Handled exactly like onFailed; the message is not passed on.
            override fun onError(message: String) {
                updatingAddress.postValue(false)
                updateFailed()
            }

        })
    }

    /**
     * Example: address "Street 1", postalCity "1000 City", empty countryState and country
     * "Denmark" give "Street 1\n1000 City \nDenmark". A non-empty countryState "S" instead follows
     * the trailing space as " , S".
     */
    fun getAddressAsString(address: Address): String {
        return address.address + "\n" +
                address.postalCity + " " +
                (if(address.countryState.isNotEmpty()) ", " + address.countryState else "") +
                (if(address.country.isNotEmpty()) "\n" + address.country else "")
    }
}
