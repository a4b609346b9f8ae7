/*
 * Shows the tenant's submitted applications as a RecyclerView list and opens a selected one in the
 * document viewer. The adapter reads rows from the list it was given by position and hands each to
 * an ApplicationViewHolder, which renders title, date, status, the denial reason and the read
 * state. A tap opens the application note straight away, or first offers a choice when a response
 * note exists. Opening marks the model read locally, calls the server through CoreAppService, and
 * on success recomputes the self-service badge count from the list held in MemoryCache. It then
 * navigates with a DocumentModel in the bundle under "model".
 */
package dk.taltatix.beboerapp.adapters

import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ItemMyapplicationsCellBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.ApplicationListModel
import dk.taltatix.beboerapp.models.ApplicationModel
import dk.taltatix.beboerapp.models.DocumentGroupModel
import dk.taltatix.beboerapp.models.DocumentModel
import dk.taltatix.beboerapp.models.DocumentTypeModel
import dk.taltatix.beboerapp.models.core.selfservice.ApplicationStatus
import dk.taltatix.beboerapp.models.core.selfservice.ApplicationType
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession

class MyApplicationsAdapter(
    applicationList: ApplicationListModel,
    navController: NavController
) :
    RecyclerView.Adapter<MyApplicationsAdapter.ApplicationViewHolder>() {

    /**
     * Public, so code holding the adapter can read the same list it renders; position and size
     * both come from it.
     */
    val applicationList = applicationList
    private val navController = navController

    override fun onBindViewHolder(holder: ApplicationViewHolder, position: Int) {
        val model = applicationList[position]
        holder.bindModel(model)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApplicationViewHolder {
        val binding = ItemMyapplicationsCellBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The parent's context is passed on so the holder can build dialogs and resolve strings
        // and colors.
        return ApplicationViewHolder(binding, navController, parent.context)
    }

    override fun getItemCount(): Int {
        return applicationList.size
    }

    /**
     * A holder is recycled across rows, so bindModel must reset every view it touches, or a row
     * keeps the previous row's styling.
     */
    class ApplicationViewHolder(
        private val binding: ItemMyapplicationsCellBinding,
        private val navController: NavController,
        private val context: Context
    ) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        /**
         * Assigned in bindModel; a click before the first bind would throw, which RecyclerView
         * does not allow because rows are bound before they are shown.
         */
        private lateinit var model: ApplicationModel

        init {
            binding.root.setOnClickListener(this)
        }

        fun bindModel(model: ApplicationModel) {
            binding.apply {
                this@ApplicationViewHolder.model = model
                title.text = getTitleFromType(model.type)
                // Quoted parts of the pattern are literal text, so only the weekday, date and time
                // change.
                created.text = DateHelper.formatDate(model.created, "EEE 'd.' dd-MM-yy 'kl.' HH:mm")
            }
            updateStatus()

            // The read styling is applied only here, so a change to isRead shows on screen only
            // once the row is bound again.
            if (model.isRead) {
                setReadState()
            } else {
                setUnreadState()
            }
        }

        override fun onClick(v: View?) {
            // With a response note the user chooses which note to open; without one the
            // application note opens directly.
            if (model.responseNoteId != null) {
                showViewOptions()
            } else {
                openApplication(model.noteId)
            }
        }

        private fun showViewOptions() {
            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            builder.setTitle(getTitleFromType(model.type))

            val arrayAdapter = arrayOf(
                context.resources.getString(R.string.open_application),
                context.resources.getString(R.string.open_application_response)
            )
            // Item 0 is the application and any other index is the response; this dialog is only
            // reached when responseNoteId was non-null.
            builder.setItems(arrayAdapter) { _, i ->
                if (i == 0) {
                    openApplication(model.noteId)
                } else {
                    openApplication(model.responseNoteId!!)
                }
            }
            builder.create().show()
        }

        private fun openApplication(noteId: Int) {
            // The model is marked read before navigation, so the flag is already set when the user
            // returns to the list.
            markApplicationAsRead()

            val documentGroup = DocumentGroupModel(
                0,
                "",
                "",
                emptyList<DocumentTypeModel>(),
                "",
                0,
                0,
                0,
                ArrayList()
            )
            // Both title fields use the same text; noteId selects which note to show, while
            // model.id stays the application's id in either case.
            val documentModel = DocumentModel(
                getTitleFromType(model.type),
                getTitleFromType(model.type),
                noteId,
                model.id,
                "",
                "",
                documentGroup,
                true,
                "lejere",
                UserSession.instance.authenticationResult.scope
            )
            val bundle = bundleOf("model" to documentModel)
            navController.navigate(
                R.id.action_selfservice_myapplications_to_view_document,
                bundle
            )
        }

        private fun markApplicationAsRead() {
            // Set locally before the request, so the model reads as read whatever the server
            // replies.
            model.isRead = true

            val coreApi = CoreAppService.instance
            coreApi.markApplicationAsSeenByTenant(
                model.id,
                object : CoreApiService.OnEmptyResponseListener {
                    override fun onSuccess() {
                        // The badge is recounted from the cached list rather than decremented. For
                        // example, three cached applications with one still unread gives a badge
                        // of 1.
                        MemoryCache.instance
                            .selfserviceBadgeCount = MemoryCache.instance.applicationListModel!!.count { m -> !m.isRead };
                    }

                    override fun onError(message: String) {

                    }

                    override fun onFailed(message: String) {

                    }
                })
        }

        private fun updateStatus() {
            binding.status.text = getStringForStatus(model.status)
            // Each status gets its own text color, so a recycled row never keeps another status's
            // color.
            when (model.status) {
                ApplicationStatus.Pending -> binding.status.setTextColor(
                    context.resources.getColor(
                        R.color.colorBlack
                    )
                )
                ApplicationStatus.Granted -> binding.status.setTextColor(
                    context.resources.getColor(
                        R.color.colorGreen
                    )
                )
                ApplicationStatus.Denied -> binding.status.setTextColor(
                    context.resources.getColor(
                        R.color.colorRed
                    )
                )
            }

            // The reason line appears only for a denial with a non-empty comment. Otherwise it is
            // set to GONE so a recycled row does not show an old reason.
            if (model.status == ApplicationStatus.Denied && !model.responseComment.isNullOrEmpty()) {
                binding.comment.text = "Begrundelse: ${model.responseComment}"
                binding.comment.visibility = View.VISIBLE
            } else {
                binding.comment.visibility = View.GONE
            }
        }

        private fun setUnreadState() {
            binding.title.setTextColor(context.resources.getColor(R.color.colorPrimary))
            binding.title.setTypeface(Typeface.DEFAULT_BOLD)
            binding.readDot.visibility = View.VISIBLE
        }

        private fun setReadState() {
            binding.title.setTextColor(context.resources.getColor(R.color.colorTextPrimary))
            binding.title.setTypeface(Typeface.DEFAULT)
            // INVISIBLE rather than GONE keeps the dot's space, so read and unread titles line up
            // the same.
            binding.readDot.visibility = View.INVISIBLE
        }

        private fun getTitleFromType(type: ApplicationType): String {
            // An expression-form when over the enum, so a new ApplicationType fails to compile
            // until it gets a title here.
            return when (type) {
                ApplicationType.SatelliteDish -> "Ansøgning om parabol"
                ApplicationType.SmallerPets -> "Ansøgning om dyr"
                ApplicationType.Cat -> "Ansøgning om kat"
                ApplicationType.Dog -> "Ansøgning om hund"
                ApplicationType.Installation -> "Ansøgning om installation"
                ApplicationType.Termination -> "Opsigelse af lejemål"
            }
        }

        private fun getStringForStatus(type: ApplicationStatus): String {
            return when (type) {
                ApplicationStatus.Pending -> "Indsendt"
                ApplicationStatus.Granted -> "Godkendt"
                ApplicationStatus.Denied -> "Afvist"
            }
        }
    }
}
