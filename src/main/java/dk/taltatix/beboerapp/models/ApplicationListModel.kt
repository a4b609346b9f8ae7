/*
 * Concrete ArrayList subclass that gives a list of ApplicationModel entries its own named type.
 */
package dk.taltatix.beboerapp.models

import java.util.ArrayList

class ApplicationListModel : ArrayList<ApplicationModel>()
