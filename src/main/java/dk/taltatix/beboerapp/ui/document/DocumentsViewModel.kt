/*
 * Holds the state of the documents screen as LiveData: the latest documents, the document groups,
 * search results and the paged contents of one chosen group. Each load method raises a busy flag
 * and asks CoreAppService for data through a listener. The listener then stores the result and
 * clears the flag inside runOnUiThread, because LiveData.value may only be set on the main thread.
 * Every listener callback sets failedMessage, to an empty string on success or to a message
 * otherwise, so observers can treat an empty string as no error. For group paging, setCurrentGroup
 * must run before getDocumentsForGroup, because the latter appends to the list that the former
 * sets up.
 */
package dk.taltatix.beboerapp.ui.document

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.models.DocumentsDataModel
import dk.taltatix.beboerapp.models.core.documents.Document
import dk.taltatix.beboerapp.models.core.documents.DocumentGroupList
import dk.taltatix.beboerapp.models.core.documents.DocumentList
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService

class DocumentsViewModel : ViewModel() {

    val latestDocuments = MutableLiveData<DocumentList>()
    val documentGroups = MutableLiveData<DocumentGroupList>()
    val documentData = MutableLiveData<DocumentsDataModel>()
    val searchDocumentData = MutableLiveData<DocumentList>()
    /**
     * getDocuments and getDocumentGroups share this flag, so whichever request finishes first
     * clears it while the other may still be running.
     */
    val isRefreshing = MutableLiveData<Boolean>()
    val isSearching = MutableLiveData<Boolean>()
    val searchQuery = MutableLiveData<String?>()
    val failedMessage = MutableLiveData<String>()
    val searchVisible = MutableLiveData<Boolean>()

    /**
     * Kept separate from isRefreshing so group paging has its own guard against overlapping page
     * requests.
     */
    val isRefreshingDocumentGroup = MutableLiveData<Boolean>()

    /**
     * Holds the accumulated pages of the current group. It stays null until setCurrentGroup
     * assigns an empty list.
     */
    val selectedDocumentGroup = MutableLiveData<List<Document>>()
    val currentDocumentGroupName = MutableLiveData<String>()
    /**
     * Only setCurrentGroup reads and writes this value, to tell a switch to a new group from a
     * reselection of the same one.
     */
    private val currentDocumentGroupId = MutableLiveData<Int>()


    /**
     * searchDocumentData starts as an empty list so observers get a non-null value before any
     * search runs. isRefreshing has no initial value and stays null until the first load.
     */
    init {
        isSearching.value = false
        searchVisible.value = false
        searchDocumentData.value = DocumentList()
    }

    /**
     * Replaces latestDocuments as a whole. On failure or error the previous list is left as it was
     * and only the message and flag change.
     */
    fun getDocuments(activity: Activity) {
        isRefreshing.value = true
        CoreAppService.instance.getLatestDocuments(
            object : CoreApiService.OnResponseListener<DocumentList> {
                override fun onSuccess(result: DocumentList) {
                    activity.runOnUiThread {
                        latestDocuments.value = result
                        failedMessage.value = ""
                        isRefreshing.value = false
                    }
                }

                override fun onFailed(message: String) {
                    activity.runOnUiThread {
                        failedMessage.value = "Kunne ikke indlæse dokumenter"
                        isRefreshing.value = false
                    }

                }

                override fun onError(message: String) {
                    Log.w("DocumentsViewModel", "Error retrieving documents: " + message)
                    activity.runOnUiThread {
                        failedMessage.value = "Kunne ikke indlæse dokumenter"
                        isRefreshing.value = false
                    }
                }
            })
    }

    fun getDocumentGroups(activity: Activity) {
        isRefreshing.value = true
        CoreAppService.instance.getDocumentGroups(
            object : CoreApiService.OnResponseListener<DocumentGroupList> {
                override fun onSuccess(result: DocumentGroupList) {
                    activity.runOnUiThread {
                        documentGroups.value = result
                        failedMessage.value = ""
                        isRefreshing.value = false
                    }
                }

                override fun onFailed(message: String) {
                    activity.runOnUiThread {
                        failedMessage.value = "Kunne ikke indlæse dokumentgrupper"
                        isRefreshing.value = false
                    }

                }

                override fun onError(message: String) {
                    Log.w("DocumentsViewModel", "Error retrieving document groups: " + message)
                    activity.runOnUiThread {
                        failedMessage.value = "Kunne ikke indlæse dokumentgrupper"
                        isRefreshing.value = false
                    }
                }
            })
    }

    /**
     * The query is stored before the empty check so the UI reflects a cleared query too. A null or
     * empty query clears the results without a network call and leaves failedMessage unchanged.
     */
    fun searchDocuments(activity: Activity, search: String?=null) {
        isSearching.value = true
        searchQuery.value = search

        if(search == null || search.isEmpty()) {
            searchDocumentData.value = DocumentList()
            isSearching.value = false
            return
        }

        CoreAppService.instance.searchForDocuments(search, object : CoreApiService.OnResponseListener<DocumentList> {
            override fun onFailed(message: String) {
                Log.w("DocumentsViewModel", "Failed retrieving documents: " + message)
                activity.runOnUiThread {
                    failedMessage.value = "Kunne ikke indlæse dokumenter"
                    isSearching.value = false
                }
            }

            override fun onSuccess(result: DocumentList) {
                activity.runOnUiThread {
                    searchDocumentData.value = result
                    // A successful search with zero hits is reported through failedMessage and
                    // quotes the query; any hits clear the message.
                    failedMessage.value = if(result.none()) "Ingen søgeresultater for '$search'" else ""
                    isSearching.value = false
                }
            }

            override fun onError(message: String) {
                Log.w("DocumentsViewModel", "Error retrieving types")
                activity.runOnUiThread {
                    failedMessage.value = "Kunne ikke indlæse dokumenter"
                    isSearching.value = false
                }
            }
        })

    }

    /**
     * skip and take page through the group, so the defaults fetch the first 25 items and the next
     * page is skip=25, take=25. A call made while a request is pending is dropped rather than
     * queued, so the caller must ask again later.
     */
    fun getDocumentsForGroup(activity: Activity, groupId: Int, skip: Int = 0, take: Int = 25) {
        if(isRefreshingDocumentGroup.value == true) return

        isRefreshingDocumentGroup.value = true
        CoreAppService.instance.getDocumentsInGroup(groupId, skip, take, object : CoreApiService.OnResponseListener<DocumentList> {
            override fun onFailed(message: String) {
                Log.w("DocumentsViewModel", "Failed retrieving documents: " + message)
                activity.runOnUiThread {
                    failedMessage.value = "Kunne ikke indlæse dokumenter"
                    isRefreshingDocumentGroup.value = false
                }
            }

            override fun onSuccess(result: DocumentList) {
                activity.runOnUiThread {
                    // Appends the new page to the pages already loaded; for example, 25 held plus
                    // 25 returned gives 50. This relies on setCurrentGroup having set a non-null
                    // list first.
                    selectedDocumentGroup.value = selectedDocumentGroup.value!! + result
                    failedMessage.value = ""
                    isRefreshingDocumentGroup.value = false
                }
            }

            override fun onError(message: String) {
                Log.w("DocumentsViewModel", "Error retrieving types")
                activity.runOnUiThread {
                    failedMessage.value = "Kunne ikke indlæse dokumenter"
                    isRefreshingDocumentGroup.value = false
                }
            }
        })
    }

    fun setCurrentGroup(groupName: String, groupId: Int) {
        // The list is cleared only when the id changes, so reselecting the same group keeps its
        // loaded pages and paging can continue. The name is updated in either case.
        if(currentDocumentGroupId.value == null || currentDocumentGroupId.value!! != groupId) {
            selectedDocumentGroup.value = mutableListOf()
        }

        currentDocumentGroupName.value = groupName
        currentDocumentGroupId.value = groupId
    }

}
