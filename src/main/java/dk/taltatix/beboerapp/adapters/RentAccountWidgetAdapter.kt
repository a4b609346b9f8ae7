/*
 * Lists each posting of one rent account in a RecyclerView, one row per posting with its text and
 * amount. onBindViewHolder takes the posting at the position and hands it to the holder. The
 * holder formats the amount with a decimal pattern and a currency format string, both read from
 * string resources.
 */
package dk.taltatix.beboerapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ItemRentAccountWidgetCellBinding
import dk.taltatix.beboerapp.models.core.economy.rentAccount.RentAccountModel
import dk.taltatix.beboerapp.models.core.economy.rentAccount.RentAccountPosting
import java.text.DecimalFormat

class RentAccountWidgetAdapter(
    val context: Context,
    val source: RentAccountModel,
    val fragmentManager: FragmentManager
) :
    RecyclerView.Adapter<RentAccountWidgetAdapter.RentAccountWidgetViewHolder>() {

    override fun getItemCount(): Int {
        return source.postings.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RentAccountWidgetViewHolder {
        val binding = ItemRentAccountWidgetCellBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )

        return RentAccountWidgetViewHolder(
            binding, context, fragmentManager
        )
    }

    override fun onBindViewHolder(
        holder: RentAccountWidgetViewHolder,
        position: Int
    ) {
        // Every entry in postings must be a RentAccountPosting, or this cast throws a
        // ClassCastException.
        val posting = source.postings[position] as RentAccountPosting
        holder.bindModel(posting)
    }

    class RentAccountWidgetViewHolder(
        private val binding: ItemRentAccountWidgetCellBinding,
        val context: Context,
        private val fragmentManager: FragmentManager
    ) :
        RecyclerView.ViewHolder(binding.root) {
        private var model: RentAccountPosting? = null

        fun bindModel(model: RentAccountPosting) {
            this.model = model
            // The decimal pattern is read from resources on every bind; the number it produces is
            // then placed into the krFormat string to give the displayed amount.
            val df = DecimalFormat(context.getString(R.string.decimal_format_double_zero))

            binding.titleText.text = model.text
            binding.amount.text = String.format(
                context.getString(R.string.krFormat), df.format(model.amount)
            )
        }

    }
}
