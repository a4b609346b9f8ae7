/*
 * Shows one document inside a fragment and lets the user save a copy of it. The arguments carry up
 * to three sources (a DocumentModel, an active termination id or a core Document), and
 * onViewCreated requests the content from CoreAppService using the first one present, in that
 * order, with this fragment as the response listener. onSuccess renders PDF content in pdfView and
 * any other type in economyContent, and keeps the bytes and mime type for the save picker. It then
 * marks the document as read and updates the activity-scoped DocumentsViewModel. updateState
 * switches between the progress indicator and the empty label.
 */
package dk.taltatix.beboerapp.ui.document

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.FragmentViewDocumentBinding
import dk.taltatix.beboerapp.models.DocumentContentModel
import dk.taltatix.beboerapp.models.DocumentModel
import dk.taltatix.beboerapp.models.core.documents.Document
import dk.taltatix.beboerapp.utils.ApiService
import dk.taltatix.beboerapp.utils.AppService
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.UserSession
import java.io.IOException

class ViewDocumentFragment : Fragment(), CoreApiService.OnResponseListener<DocumentContentModel> {
    private var _binding: FragmentViewDocumentBinding? = null

    /**
     * Throws if used before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    private var model: DocumentModel? = null
    private var coreModel: Document? = null
    /**
     * A single id that serves as the document id for the "lejere" request, as the save file name
     * and as the read-mark id.
     */
    private var activeTermination: Int? = null
    private var rawBytes: ByteArray? = null
    /**
     * Used as the picker's mime type until a response replaces it with the server's value.
     */
    private var rawMimeType = "application/pdf"

    val viewModel by activityViewModels<DocumentsViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentViewDocumentBinding.inflate(inflater, container, false)
        val root = binding.root

        // Each argument is null when absent, and a value of another type throws ClassCastException
        // at the cast.
        model = arguments?.getSerializable("model") as DocumentModel?
        coreModel = arguments?.getSerializable("coreModel") as Document?
        activeTermination = arguments?.getSerializable("activeTermination") as Int?

        setHasOptionsMenu(true)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The read mark is sent from onSuccess once the content has arrived.
        downloadDocument()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears items inflated earlier by the activity or other fragments, so only this
        // fragment's menu is shown.
        menu.clear()
        inflater.inflate(R.menu.viewdocument, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_downloaddocument) {
            saveDocumentToPhone()

            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun saveDocumentToPhone() {
        // The empty label is visible after a failure or missing data, so there is nothing to save.
        if (binding.empty.isVisible) {
            return
        }

        var pdfName: String? = model?.documentName

        // The name's priority differs from the download order. With activeTermination 42 the title
        // is "42" even when a model is also present. Otherwise coreModel's noteID is used, and the
        // model's name only when neither is set.
        if (activeTermination != null) {
            pdfName = activeTermination.toString()
        } else if (coreModel != null) {
            pdfName = coreModel?.noteID.toString()
        }

        val downloadIntent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        downloadIntent.addCategory(Intent.CATEGORY_OPENABLE)
        downloadIntent.type = rawMimeType
        downloadIntent.putExtra(Intent.EXTRA_TITLE, pdfName)
        // Request code 1 is matched in onActivityResult.
        startActivityForResult(downloadIntent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    val outputStream = data!!.data?.let { context?.contentResolver?.openOutputStream(it) }
                    // If rawBytes is still null, for example because the picker was opened while
                    // loading, the stream is opened and closed with nothing written.
                    outputStream!!.use { stream -> rawBytes?.let { stream.write(it) } }
                } catch (e: IOException) {
                    Toast.makeText(context, "Fail to write file", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun downloadDocument() {
        // All three result views start hidden, and onSuccess or updateState reveals the right one.
        binding.economyContent.visibility = View.GONE
        binding.pdfView.visibility = View.GONE
        binding.empty.visibility = View.GONE

        updateState(true)

        if (model != null) {
            CoreAppService.instance.getDocumentContent(
                model!!.documentType,
                model!!.documentKey,
                model!!.documentId,
                this
            )
        } else if (activeTermination != null) {
            // A termination is fetched under the fixed type "lejere" and the logged-in session's
            // scope.
            val scope = UserSession.instance.authenticationResult.scope

            CoreAppService.instance.getDocumentContent(
                "lejere",
                scope,
                activeTermination!!,
                this
            )
        } else if (coreModel != null) {
            CoreAppService.instance.getDocumentContent(
                coreModel!!.CDLTType,
                coreModel!!.CDLTKey,
                coreModel!!.noteID,
                this
            )
        }
    }

    override fun onSuccess(result: DocumentContentModel) {
        // The response may arrive off the main thread, so view work is posted to the UI thread.
        // Nothing happens if the fragment is no longer attached to an activity.
        activity?.runOnUiThread {
            if (result.data == null) {
                updateState(false, false, getString(R.string.could_not_find_file))
                return@runOnUiThread
            }

            // Stored before branching so that a later save offers the server's type to the picker.
            rawMimeType = result.mimeType
            if (result.mimeType == "application/pdf") {
                val byte = Base64.decode(result.data, Base64.DEFAULT)

                // Loading is asynchronous. Both callbacks stop the spinner, and an error also
                // shows the empty label.
                binding.pdfView.fromBytes(byte)
                    .onError {
                            t -> t.message?.let { Log.w("ViewDocumentFragment", it) }; updateState(false, false, t.message)
                    }
                    .onLoad {
                            page -> Log.d("ViewDocumentFragment", page.toString()); updateState(false)
                    }
                    .apply {
                        binding.pdfView.visibility = View.VISIBLE
                        this.load()
                    }

                // Decoded bytes are kept, so the saved file holds the binary PDF rather than the
                // Base64 text.
                rawBytes = byte
            } else {
                // Non-PDF content is handed to the view as-is, with the server's mime type, and its UTF-8
                // bytes are kept for saving.
                result.data?.let { binding.economyContent.loadDataWithBaseURL(null, it, result.mimeType, "utf-8", null); rawBytes = it.toByteArray() }
                binding.economyContent.visibility = View.VISIBLE

                updateState(false)
            }
        }

        // Runs after posting the UI block, and outside it, so the read mark is sent even when the
        // result carried no data.
        markAsViewed()
    }

    override fun onFailed(message: String) {
        Log.w("DocumentViewHolder", "Failed retrieving document: $message")
        // Failure and error both end loading and show the empty label.
        updateState(false, false, "")
    }

    override fun onError(message: String) {
        Log.w("DocumentViewHolder", "Error retrieving document")
        updateState(false, false, message)
    }

    /**
     * Only a model or an active termination yields an id, so a document opened from coreModel
     * alone is never marked here.
     */
    private fun markAsViewed() {
        var messageId: Int? = null
        // Defaults to false, so a termination is always marked. A model is skipped when it is
        // already read.
        var isRead = false

        if (model != null) {
            messageId = model?.documentId!!
            isRead = model?.isRead!!
        } else if (activeTermination != null) {
            messageId = activeTermination!!
        }

        // The server call comes first, and cached data changes only in its success callback.
        // Errors and failures are ignored.
        if (!isRead && messageId != null) {
            AppService.instance.markDocumentAsRead(messageId, object : ApiService.OnEmptyResponseListener {
                override fun onSuccess() {
                    activity?.runOnUiThread {
                        val documentsData = viewModel.documentData.value

                        if (documentsData != null) {
                            // Marks the first document whose documentId matches as read in the
                            // shared list.
                            val index =
                                documentsData.documents.indexOfFirst { e -> e.documentId == messageId }
                            if (index != -1) {
                                val documentIndex =
                                    documentsData.documents.indexOfFirst { it.documentId == messageId }
                                documentsData.documents[documentIndex].isRead = true
                            }

                            if (model != null) {
                                for (documentGroup in documentsData.documentGroups) {
                                    // Only the opened document's group is adjusted
                                    if (model!!.documentGroup.id == documentGroup.id) {
                                        // Moves one document from unread to read in the opened
                                        // document's group; for example, 3 read and 2 unread
                                        // become 4 and 1.
                                        documentGroup.numberOfDocumentsRead++
                                        documentGroup.numberOfDocumentsUnRead--
                                    }
                                }
                            }

                            // Writes the changed object back into the view model, which fragments
                            // in the same activity share.
                            viewModel.documentData.value = documentsData
                        }

                        // Search results are matched by noteID rather than documentId.
                        val searchDocumentsData = viewModel.searchDocumentData.value

                        if (searchDocumentsData != null) {
                            val index = searchDocumentsData.indexOfFirst { e -> e.noteID == messageId }

                            if (index != -1) {
                                searchDocumentsData[searchDocumentsData.indexOfFirst {
                                    it.noteID == messageId
                                }]
                            }


                            viewModel.searchDocumentData.value = searchDocumentsData
                        }
                    }
                }

                override fun onError(message: String) {
                }

                override fun onFailed(message: String) {
                }
            })
        }
    }

    private fun updateState(isLoading: Boolean, wasSuccess: Boolean = true, message: String? = null) {
        activity?.runOnUiThread {
            // The isShown check avoids showing the indicator again while it is already visible.
            if (isLoading && !binding.progress.isShown) {
                binding.progress.visibility = View.VISIBLE
                binding.progress.show()
            } else if (!isLoading) {
                binding.progress.hide()
                // wasSuccess decides whether the empty label appears. Its text is always the
                // failed-loading string.
                binding.empty.visibility = if (wasSuccess) View.GONE else View.VISIBLE
                binding.empty.text = getString(R.string.failed_loading_document)
            }
        }
    }
}
