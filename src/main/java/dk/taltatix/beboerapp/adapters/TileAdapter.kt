/*
 * Shows a fixed list of TileIdentifier values as tappable tiles in a RecyclerView. Each tile has a
 * title, an icon, colours and an optional count badge, and a tap navigates to a matching
 * destination. onCreateViewHolder builds holders, and onBindViewHolder gives each holder the
 * identifier at its position. It also records the holder in tileMap, so setBadge can later reach
 * whichever view currently shows that identifier. Binding hides the badge, so a badge only sticks
 * when setBadge runs after the tile is bound; calls made for tiles not yet bound do nothing.
 */
package dk.taltatix.beboerapp.adapters

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView

import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ItemTileBinding
import dk.taltatix.beboerapp.models.TileIdentifier

/**
 * Tiles are read by adapter position, so the list order is the on-screen order. The NavController
 * is handed to every holder so its click handler can navigate without calling back into the
 * adapter.
 */
class TileAdapter(private val tiles: List<TileIdentifier>, private val navController: NavController) : RecyclerView.Adapter<TileAdapter.TileViewHolder>() {

    /**
     * Holds the last holder bound for each identifier. Each bind overwrites the entry and drops
     * the holder's older entry, so a stored holder is still bound to its identifier.
     */
    var tileMap = HashMap<TileIdentifier, TileViewHolder>()

    /**
     * Binding happens on first display and again each time RecyclerView recycles a holder for
     * another position, so the same holder can represent different identifiers over its lifetime.
     */
    override fun onBindViewHolder(holder: TileViewHolder, position: Int) {
        val identifier = tiles[position]

        holder.bindModel(identifier)

        // Removing the holder's old entry first keeps tileMap from pointing a stale identifier at
        // a reused view. Example: holder H shows Messages and is recycled for Profile. Without
        // this line, tileMap[Messages] would still be H, and setBadge(Messages, 3) would put "3"
        // on the Profile tile.
        tileMap.values.remove(holder)
        tileMap.put(identifier, holder)

    }

    /**
     * Identifiers with no bound holder are ignored. A count of 0 is skipped rather than hiding the
     * badge, so a badge already shown stays visible with its previous number. Any other value,
     * negative included, is shown as its decimal text.
     */
    fun setBadge(tileIdentifier: TileIdentifier, badgeCount: Int) {
        if (tileMap.containsKey(tileIdentifier) && badgeCount != 0) {
            tileMap[tileIdentifier]!!.setBadge(badgeCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileViewHolder {
        // attachToParent is false because RecyclerView adds the item view to the parent itself;
        // passing the parent still lets the layout params of the item root be resolved.
        return TileViewHolder(ItemTileBinding.inflate(LayoutInflater.from(parent.context), parent, false), navController)
    }

    override fun getItemCount() = tiles.size

    /**
     * The holder is its own click listener. It is registered once in init and reads tileIdentifier
     * at click time, so after a rebind the same listener navigates to the new tile's destination.
     */
    class TileViewHolder(private val binding: ItemTileBinding, private val navController: NavController) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        private var tileIdentifier: TileIdentifier? = null

        init {
            binding.root.setOnClickListener(this)
        }

        /**
         * Every visual property is reset on each bind. A recycled holder would otherwise keep the
         * title, icon, colours or badge of the tile it showed before.
         */
        fun bindModel(model: TileIdentifier) {
            tileIdentifier = model
            binding.title.text = getTitleForIdentifier(model)
            binding.icon.setImageDrawable(getDrawableForIdentifier(model))

            // mutate() gives this view its own drawable state. Without it, drawables inflated from
            // the same resource can share state, and recolouring one tile could recolour others.
            // The cast requires the item root background to be a GradientDrawable; any other
            // background type throws ClassCastException here.
            val background = binding.root.background.mutate() as GradientDrawable
            background.color = ColorStateList.valueOf(getBackgroundColorForIdentifier(model))

            // The same foreground colour tints the icon and the title, so both contrast with the
            // background chosen above.
            binding.icon.imageTintList = ColorStateList.valueOf(getForegroundColorForIdentifier(model))

            binding.title.setTextColor(getForegroundColorForIdentifier(model))

            // The badge is hidden on every bind so a recycled holder does not carry over the
            // previous tile's count; setBadge must be called again to show it.
            binding.badge.visibility = View.GONE
        }

        fun setBadge(badgeCount: Int) {
            binding.badge.text = badgeCount.toString()
            binding.badge.visibility = View.VISIBLE
        }

        /**
         * Each listed identifier maps to a string resource. Any identifier not listed falls back
         * to its enum name, so a new identifier shows its raw constant name until a title is added
         * here.
         */
        private fun getTitleForIdentifier(identifier: TileIdentifier) : String {
            return when(identifier) {
                TileIdentifier.CreateTask -> itemView.context.resources.getString(R.string.menu_create_task)
                TileIdentifier.Contact -> itemView.context.resources.getString(R.string.menu_browse_contacts)
                TileIdentifier.Documents -> itemView.context.resources.getString(R.string.menu_documents)
                TileIdentifier.Economy -> itemView.context.resources.getString(R.string.menu_economy)
                TileIdentifier.Messages -> itemView.context.resources.getString(R.string.menu_browse_messages)
                TileIdentifier.MyTasks -> itemView.context.resources.getString(R.string.menu_browse_tasks)
                TileIdentifier.Profile -> itemView.context.resources.getString(R.string.menu_profile)
                TileIdentifier.SelfService -> itemView.context.resources.getString(R.string.menu_selfservice)
                TileIdentifier.SelfService_MyApplications -> itemView.context.resources.getString(R.string.selfservice_myapplications_title)
                TileIdentifier.SelfService_Termination -> itemView.context.resources.getString(R.string.selfservice_termination_title)
                TileIdentifier.SelfService_Installations -> itemView.context.resources.getString(R.string.selfservice_installations_title)
                TileIdentifier.SelfService_Parabole -> itemView.context.resources.getString(R.string.selfservice_parabole_title)
                TileIdentifier.SelfService_Dog -> itemView.context.resources.getString(R.string.selfservice_dog_title)
                TileIdentifier.SelfService_Cat -> itemView.context.resources.getString(R.string.selfservice_cat_title)
                TileIdentifier.SelfService_OtherAnimals -> itemView.context.resources.getString(R.string.selfservice_otheranimals_title)
                TileIdentifier.Economy_LeaseMaintenance -> itemView.context.resources.getString(R.string.economy_leasemaintenance_tile_title)
                TileIdentifier.Economy_LaundryConsumption -> itemView.context.resources.getString(R.string.economy_laundryconsumption_title)
                TileIdentifier.Economy_LeaseRent -> itemView.context.resources.getString(R.string.economy_leaserent_title)
                TileIdentifier.SelfService_Complaint -> itemView.context.resources.getString(R.string.selfservice_complaint_title)
                else -> { identifier.name }
            }
        }

        /**
         * Some identifiers share an icon: Documents and SelfService_MyApplications both use the
         * open-folder icon, and CreateTask and SelfService_Complaint both use the file-edit icon.
         * Unlisted identifiers get the cog icon, which Profile also uses. The result is nullable
         * because ContextCompat.getDrawable may return null.
         */
        private fun getDrawableForIdentifier(identifier: TileIdentifier) : Drawable? {
            return when (identifier) {
                TileIdentifier.CreateTask -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_file_edit)
                TileIdentifier.Contact -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_phone)
                TileIdentifier.Documents -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_folder_open)
                TileIdentifier.Economy -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_wallet)
                TileIdentifier.Messages -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_envelope)
                TileIdentifier.MyTasks -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_binoculars)
                TileIdentifier.Profile -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_cog)
                TileIdentifier.SelfService -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_hand_pointer)
                TileIdentifier.SelfService_MyApplications -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_folder_open)
                TileIdentifier.SelfService_Termination -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_file_signature)
                TileIdentifier.SelfService_Installations -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_dryer)
                TileIdentifier.SelfService_Parabole -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_satellite_dish)
                TileIdentifier.SelfService_Dog -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_dog)
                TileIdentifier.SelfService_Cat -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_cat)
                TileIdentifier.SelfService_OtherAnimals -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_fish)
                TileIdentifier.Economy_LeaseMaintenance -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_paint_roller)
                TileIdentifier.Economy_LaundryConsumption -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_washer)
                TileIdentifier.Economy_LeaseRent -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_coins)
                TileIdentifier.SelfService_Complaint -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_file_edit)
                else -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_cog)
            }
        }

        /**
         * Only CreateTask is highlighted with colorFocusTile; every other identifier gets a white
         * background. This pairs with the foreground colours below: CreateTask uses white on the
         * focus colour, and all others use black on white.
         */
        private fun getBackgroundColorForIdentifier(identifier: TileIdentifier): Int {
            return when (identifier) {
                TileIdentifier.CreateTask -> ContextCompat.getColor(itemView.context, R.color.colorFocusTile)
                else -> {
                    return ContextCompat.getColor(itemView.context, R.color.colorWhite)
                }
            }
        }

        private fun getForegroundColorForIdentifier(identifier: TileIdentifier): Int {
            return when (identifier) {
                TileIdentifier.CreateTask -> ContextCompat.getColor(itemView.context, R.color.colorWhite)
                else -> {
                    return ContextCompat.getColor(itemView.context, R.color.colorBlack)
                }
            }
        }

        /**
         * Each listed identifier maps to its navigation destination id. An identifier not listed
         * here navigates to nav_home, so a new identifier needs an entry to open its own screen.
         */
        override fun onClick(v: View?) {
            when(tileIdentifier) {
                // Not bound yet: ignore the click
                null -> { }
                TileIdentifier.CreateTask -> navController.navigate(R.id.nav_create_task)
                TileIdentifier.Contact -> navController.navigate(R.id.nav_browse_contact_groups)
                TileIdentifier.Documents -> navController.navigate(R.id.nav_documents)
                TileIdentifier.Economy -> navController.navigate(R.id.nav_economy)
                TileIdentifier.Messages -> navController.navigate(R.id.nav_browse_messages)
                TileIdentifier.MyTasks -> navController.navigate(R.id.nav_browse_tasks)
                TileIdentifier.Profile -> navController.navigate(R.id.nav_profile)
                TileIdentifier.SelfService -> navController.navigate(R.id.nav_selfservice)
                TileIdentifier.SelfService_MyApplications -> navController.navigate(R.id.nav_selfservice_myapplications)
                TileIdentifier.SelfService_Termination -> navController.navigate(R.id.nav_selfservice_termination)
                TileIdentifier.SelfService_Installations -> navController.navigate(R.id.nav_selfservice_installations)
                TileIdentifier.SelfService_Parabole -> navController.navigate(R.id.nav_selfservice_parabole)
                TileIdentifier.SelfService_Dog -> navController.navigate(R.id.nav_selfservice_dog)
                TileIdentifier.SelfService_Cat -> navController.navigate(R.id.nav_selfservice_cat)
                TileIdentifier.SelfService_OtherAnimals -> navController.navigate(R.id.nav_selfservice_otheranimals)
                TileIdentifier.Economy_LeaseMaintenance -> navController.navigate(R.id.nav_economy_leasemaintenance)
                TileIdentifier.Economy_LaundryConsumption -> navController.navigate(R.id.nav_economy_laundryconsumption)
                TileIdentifier.Economy_LeaseRent -> navController.navigate(R.id.nav_economy_leaserent)
                TileIdentifier.SelfService_Complaint -> navController.navigate(R.id.nav_selfservice_complaint)
                else -> { navController.navigate(R.id.nav_home) }
            }
        }
    }
}
