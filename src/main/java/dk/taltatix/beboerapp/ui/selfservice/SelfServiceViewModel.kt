/*
 * Holds the state for the self-service screen: a tile list built from session settings, a badge
 * count and six LiveData fields for the termination widget. On creation it copies any cached badge
 * count and starts a termination request. The view must call setupTiles to publish the tiles.
 * Responses arrive through a listener and are written with postValue, so they may come from any
 * thread. Failure and error both reset every termination field to null, which the screen treats as
 * no termination.
 */
package dk.taltatix.beboerapp.ui.selfservice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.models.TileIdentifier
import dk.taltatix.beboerapp.models.selfservice.TerminationWidget
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession

class SelfServiceViewModel : ViewModel() {

    /**
     * In this file only the init block writes it, from the memory cache.
     */
    val selfserviceBadgeCount = MutableLiveData<Int>()

    // self service information text
    val description: String = UserSession.instance.settings.selfServiceSettings.information
    // Tiles
    val tiles = MutableLiveData<List<TileIdentifier>>()

    // Termination data
    val terminationWidgetInspector = MutableLiveData<String?>()
    val terminationWidgetInspectionDate = MutableLiveData<String?>()
    val terminationWidgetTerminationDate = MutableLiveData<String?>()
    val terminationWidgetDocumentId = MutableLiveData<Int?>()
    val terminationWidgetAllowChangeNewAddress = MutableLiveData<Boolean?>()
    val terminationWidgetAllowChangeOtherTenantNewAddress = MutableLiveData<Boolean?>()


    init {
        if (MemoryCache.instance.selfserviceBadgeCount != null) {
            // setValue needs the main thread; the view model is created from the fragment through
            // activityViewModels, which runs there.
            selfserviceBadgeCount.value = MemoryCache.instance.selfserviceBadgeCount
        }
        // get termination status
        getTerminatedWidgetData()
    }

    /**
     * The order is fixed: My Applications first, then each enabled tile in the order checked, so
     * terminationFlow and cat alone give [MyApplications, Termination, Cat]. The result is set
     * with value, so this must be called on the main thread.
     */
    fun setupTiles() {
        // my applications tile is always shown
        val list = mutableListOf(TileIdentifier.SelfService_MyApplications)

        val moduleSettings = UserSession.instance.settings.moduleSettings
        // add tile for termination flow?
        if (moduleSettings.terminationFlow) {
            // add
            list.add(TileIdentifier.SelfService_Termination)
        }
        // add tile for installations?
        if (moduleSettings.installations) {
            // add
            list.add(TileIdentifier.SelfService_Installations)
        }
        // add tile for satellite dish?
        if (moduleSettings.satelliteDish) {
            // add
            list.add(TileIdentifier.SelfService_Parabole)
        }
        // add tile for dog?
        if (moduleSettings.dog) {
            // add
            list.add(TileIdentifier.SelfService_Dog)
        }
        // add tile for cat?
        if (moduleSettings.cat) {
            // add
            list.add(TileIdentifier.SelfService_Cat)
        }
        // add tile for other animals?
        if (moduleSettings.otherAnimals) {
            // add
            list.add(TileIdentifier.SelfService_OtherAnimals)
        }
        // add tile for complaints module?
        if (UserSession.instance.settings.selfServiceSettings.complaintSettings.neighborComplaintAllowed) {
            // The complaint tile depends on complaint settings rather than moduleSettings, and
            // when present it always comes last.
            list.add(TileIdentifier.SelfService_Complaint)
        }
        // set result in viewmodel
        tiles.value = list
    }

    /**
     * Public so the address dialog can refresh the widget; each call sends a new request, and a
     * later response overwrites earlier values in the order responses arrive.
     */
    fun getTerminatedWidgetData() {
        CoreAppService.instance.getTerminatedWidgetData(object :
            CoreApiService.OnResponseListener<TerminationWidget> {
            // Each field is posted separately, so observers get one update per field rather than
            // one combined update.
            override fun onSuccess(result: TerminationWidget) {
                terminationWidgetInspector.postValue(result.inspector)
                terminationWidgetInspectionDate.postValue(result.inspectionDate)
                terminationWidgetTerminationDate.postValue(result.terminationDate)
                terminationWidgetDocumentId.postValue(result.terminationDocumentId)
                terminationWidgetAllowChangeNewAddress.postValue(result.allowChangeNewAddress)
                terminationWidgetAllowChangeOtherTenantNewAddress.postValue(result.allowChangeOtherTenantNewAddress)
            }

            // Handled the same as onError: every field becomes null, which hides the widget and
            // the address button.
            override fun onFailed(message: String) {
                terminationWidgetInspector.postValue(null)
                terminationWidgetInspectionDate.postValue(null)
                terminationWidgetTerminationDate.postValue(null)
                terminationWidgetDocumentId.postValue(null)
                terminationWidgetAllowChangeNewAddress.postValue(null)
                terminationWidgetAllowChangeOtherTenantNewAddress.postValue(null)
            }

            override fun onError(message: String) {
                terminationWidgetInspector.postValue(null)
                terminationWidgetInspectionDate.postValue(null)
                terminationWidgetTerminationDate.postValue(null)
                terminationWidgetDocumentId.postValue(null)
                terminationWidgetAllowChangeNewAddress.postValue(null)
                terminationWidgetAllowChangeOtherTenantNewAddress.postValue(null)
            }
        })
    }
}
