/*
 * Names a list type for autocomplete results. Every override only forwards to ArrayList, so it
 * behaves like a plain ArrayList.
 */
package dk.taltatix.beboerapp.models.dawa

/**
 * The superclass type argument is fixed, so reflection can read the element type at runtime.
 */
class DawaAutoCompleteResultList : ArrayList<DawaAutoCompleteResult>() {
    override val size: Int
        get() = super.size

    override fun indexOf(element: DawaAutoCompleteResult): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: DawaAutoCompleteResult): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: DawaAutoCompleteResult): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): DawaAutoCompleteResult {
        return super.removeAt(index)
    }

    override fun contains(element: DawaAutoCompleteResult): Boolean {
        return super.contains(element)
    }
}
