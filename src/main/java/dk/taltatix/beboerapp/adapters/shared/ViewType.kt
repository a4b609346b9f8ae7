package dk.taltatix.beboerapp.adapters.shared

/**
 * Holds the view type for a recycler adapter.
 */
class ViewType(
    val dataIndex: Int,
    val typeName: String,
    val type: Int
)
