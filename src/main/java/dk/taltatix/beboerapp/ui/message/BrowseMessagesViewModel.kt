package dk.taltatix.beboerapp.ui.message

import android.app.Activity
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dk.taltatix.beboerapp.models.core.Message
import dk.taltatix.beboerapp.utils.ApiService
import dk.taltatix.beboerapp.utils.AppService
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession

/**
 * Shared between the message list and the message view. The view-all flags start false in init so
 * sortMessages never reads a null flag before any click.
 */
class BrowseMessagesViewModel : ViewModel() {
    private val _messages = MutableLiveData<List<Message>>()
    val messages: MutableLiveData<List<Message>> get() = _messages

    private val _isRefreshing = MutableLiveData<Boolean>()
    val isRefreshing: MutableLiveData<Boolean> get() = _isRefreshing

    private val _failedMessage = MutableLiveData<String>()
    val failedMessage: MutableLiveData<String> get() = _failedMessage

    private val _currentMessageTitle = MutableLiveData<String>()
    val currentMessageTitle: MutableLiveData<String> get() = _currentMessageTitle

    private val _oldMessages = MutableLiveData<List<Message>>()
    val oldMessages: MutableLiveData<List<Message>> get() = _oldMessages

    private val _newMessages = MutableLiveData<List<Message>>()
    val newMessages: MutableLiveData<List<Message>> get() = _newMessages

    private val _viewAllNewMessages = MutableLiveData<Boolean>()
    val viewAllNewMessages: MutableLiveData<Boolean> get() = _viewAllNewMessages

    private val _viewAllNewMessagesVisible = MutableLiveData<Boolean>()
    val viewAllNewMessagesVisible: MutableLiveData<Boolean> get() = _viewAllNewMessagesVisible

    private val _noNewMessages = MutableLiveData<Boolean>()
    val noNewMessages: MutableLiveData<Boolean> get() = _noNewMessages

    private val _noOldMessages = MutableLiveData<Boolean>()
    val noOldMessages: MutableLiveData<Boolean> get() = _noOldMessages

    init {
        _viewAllNewMessagesVisible.value = false
        _viewAllNewMessages.value = false
    }

    fun getMessages(activity: Activity) {
        _isRefreshing.value = true
        CoreAppService.instance.getMessages(object : CoreApiService.OnResponseListener<Array<Message>> {
            override fun onSuccess(messages: Array<Message>) {
                // setValue must run on the main thread, so the direct assignments are wrapped in
                // runOnUiThread. The postValue calls below are safe from any thread.
                activity.runOnUiThread {
                    // Get messages here
                    _messages.value = messages.toList()
                    sortMessages(messages.toList())
                }
                _failedMessage.postValue("")
                _isRefreshing.postValue(false)
            }

            override fun onFailed(message: String) {
                _failedMessage.postValue("Kunne ikke indlæse beskeder")
                _isRefreshing.postValue(false)
            }

            override fun onError(message: String) {
                _failedMessage.postValue("Kunne ikke indlæse beskeder")
                _isRefreshing.postValue(false)
            }
        })
    }

    fun setNavbarTitle(item: Message) {
        _currentMessageTitle.value = item.title
    }

    /**
     * Uses only postValue, so it can be called from a background callback. Results reach observers
     * later, on the main thread.
     */
    fun sortMessages(messages: List<Message>) {
        // Split messages by the isRead property
        val sortedMessages = messages.partition { it.isRead }

        // Newest first
        // Check if no unread messages
        if (sortedMessages.second.isEmpty()) {
            _noNewMessages.postValue(true)
        } else {
            // Unread messages are ordered newest first. With view-all off, only the first two are
            // posted; five unread messages show as the two newest.
            val newSorted = sortedMessages.second.sortedByDescending { it.timestamp }

            // Check if viewall clicked
            if (viewAllNewMessages.value != null && viewAllNewMessages.value!!) {
                _newMessages.postValue(newSorted)
            } else {
                // Take the 2 newest, or the only one when just 1 is unread
                _newMessages.postValue(newSorted.take(2))
            }
            _noNewMessages.postValue(false)
        }

        // Read messages are posted even when the list is empty, so the old list is cleared along
        // with the noOldMessages flag.
        _oldMessages.postValue(sortedMessages.first.sortedByDescending { it.timestamp })

        if (sortedMessages.first.isEmpty()) {
            _noOldMessages.postValue(true)
        } else {
            _noOldMessages.postValue(false)
        }

        // The view-all toggle appears only with three or more unread messages. Two or fewer
        // already fit the preview.
        if (sortedMessages.second.size < 3) {
            _viewAllNewMessagesVisible.postValue(false)
        } else {
            _viewAllNewMessagesVisible.postValue(true)
        }
    }

    fun markMessageAsRead(messageId: Int) {
        AppService.instance.markMessageAsRead(UserSession.instance.authenticationResult.jwt, messageId,
            object : ApiService.OnResponseListener<Boolean> {
                override fun onSuccess(result: Boolean) {
                    // Successfully marked as read
                    // Remove cached message count
                    MemoryCache.instance.messagesBadgeCount = null

                    // Update the specific message to isRead = true
                    val currentMessages = _messages.value ?: return
                    // A message not found in the list (-1) leaves the state untouched.
                    val messageIndex = currentMessages.indexOfFirst { it.id == messageId }

                    if (messageIndex != -1) {
                        // Changes the shared Message object in place, then reposts the same list.
                        // Re-sorting moves the message from the new group to the old.
                        currentMessages[messageIndex].isRead = true
                        _messages.postValue(currentMessages)

                        // Refresh list and update UI
                        sortMessages(currentMessages)
                    }
                }

                override fun onFailed(message: String) {
                    // Log the failure message
                    Log.d("markMessageAsRead", "onFailed: $message")
                }

                override fun onError(message: String) {
                    // Log the error message
                    Log.d("markMessageAsRead", "onError: $message")
                }
            })
    }
}
