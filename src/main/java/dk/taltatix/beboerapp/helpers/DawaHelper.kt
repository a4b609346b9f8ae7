/*
 * Turns a DawaAutoCompleteResult's address into two display lines: a street line with optional
 * house number, floor, door and town, and a postal line of code plus city. Both methods only read
 * dacr.address.
 */
package dk.taltatix.beboerapp.helpers

import dk.taltatix.beboerapp.models.dawa.DawaAutoCompleteResult

class DawaHelper {

    companion object {

        /**
         * Formats a street string (adress line 1) for a DawaAutoCompleteResult
         */
        fun street(dacr: DawaAutoCompleteResult) : String {
            var streetString : String = dacr.address.streetName

            if(!dacr.address.houseNumber.isNullOrBlank())
                streetString += " " + dacr.address.houseNumber

            // The comma is added once when floor or door is present, so both share it. For
            // example, street S, number 5, floor 2, door th and a blank town give "S 5, 2. th".
            if(!dacr.address.floor.isNullOrBlank() || !dacr.address.door.isNullOrBlank())
                streetString +=","

            if(!dacr.address.floor.isNullOrBlank())
                streetString += " " + dacr.address.floor +"."

            if(!dacr.address.door.isNullOrBlank())
                streetString += " " + dacr.address.door

            if(!dacr.address.town.isNullOrBlank())
                streetString += ", " + dacr.address.town

            return streetString
        }

        /**
         * Formats a postalCity string (address line 2 for a DawaAutoCompleteResult
         */
        fun postalCity(dacr: DawaAutoCompleteResult) : String {
            // There is no blank check here, unlike street, so the two parts are always joined with
            // one space.
            return dacr.address.postalCode + " " + dacr.address.postalCity
        }
    }
}
