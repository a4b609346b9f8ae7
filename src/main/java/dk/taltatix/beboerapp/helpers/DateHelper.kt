/*
 * Converts between ISO-style timestamp strings, Date objects and display strings. Parsing builds a
 * SimpleDateFormat pattern with guessDatePattern. Before that, trimFraction cuts the fractional
 * seconds down to milliseconds. formatDate then renders the parsed Date with one of the display
 * pattern constants in the device locale. Offset letters in patterns differ below Android N, and
 * output meant for storage uses Locale.ENGLISH and fixed ISO patterns.
 */
package dk.taltatix.beboerapp.helpers

import android.os.Build
import android.util.Log
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateHelper {
    companion object {
        const val LONG_FORMATTED_DATE = "EEE 'd.' dd-MM-yy 'kl.' HH:mm"
        const val SHORT_FORMATTED_DATE = "EEE dd-MM-yy 'kl.' HH:mm"
        const val DATE_ONLY_FORMATTED_DATE = "EEE 'd.' dd-MM-yy"
        const val DATE_ONLY_WITH_WEEK_DAY = "EEE dd-MM-yy"
        const val DATE_ONLY_FORMATTED_DATE_SHORT = "dd-MM-yyyy"
        const val NUMBER_DAY_TEXT_MONTH = "dd MMMM"

        /**
         * Tries to format the date string into the supplied pattern.
         * Returns "-" if dateString is null.
         */
        fun formatDate(dateString: String?, pattern: String): String {
            if(dateString == null) return "-"
            // If the date has +00:00 (UTC) and Build.Version >= Nougat, then
            // we trick the system to use the time relative to device timezone.
            val utcConverted = if( dateString.contains("+00:00") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                val internalFormatter = DateTimeFormatter.ofPattern(
                    guessDatePattern(
                        dateString
                    )
                )
                LocalDateTime.parse(dateString, internalFormatter)
                    .atOffset(ZoneOffset.UTC)
                    .atZoneSameInstant(ZoneId.systemDefault()).format(internalFormatter)
            } else { dateString }

            val date = dateStringToDate(utcConverted) ?: return ""
            val formatter = SimpleDateFormat(pattern, Locale.getDefault())
            return formatter.format(date)
        }

        /**
         * Formats a date as a string using the supplied pattern
         */
        fun formatDate(date: Date, pattern: String): String {
            val formatter = SimpleDateFormat(pattern, Locale.getDefault())
            return formatter.format(date)
        }

        /**
         * Parses a date string to a Date object.
         */
        fun dateStringToDate(dateString: String): Date {
            // The fraction is trimmed before the pattern is guessed, so the pattern gets at most
            // three S letters.
            val normalized = trimFraction(dateString)
            val formatter = SimpleDateFormat(guessDatePattern(normalized), Locale.getDefault())
            var date = Date()
            try {
                date = formatter.parse(normalized)
            } catch (e: Exception) {
                //We already created a new Date as the date variable
                Log.w("Datehelper", "Could not parse date "+dateString)
            }
            // On a failed parse the current time is returned. Callers cannot tell a bad string
            // from the present moment.
            return date
        }

        // Keeps at most three fractional second digits, as SimpleDateFormat reads them as milliseconds
        private fun trimFraction(dateString: String): String {
            // A string ending in ".1234567+00:00" gives start at the first digit and end at "+".
            // That is seven digits, so the result ends in ".123+00:00". With no '.', lastIndexOf
            // returns -1, start is 0, and the string comes back unchanged.
            val start = dateString.lastIndexOf('.') + 1
            if (start == 0) return dateString
            var end = start
            while (end < dateString.length && dateString[end].isDigit()) end++
            if (end - start <= 3) return dateString
            return dateString.substring(0, start + 3) + dateString.substring(end)
        }

        /**
         * Creates a dateString formatted as "yyyy-MM-dd'T'HH:mm:ss"
         */
        fun dateToDateString(date : Date): String {
            // Locale.ENGLISH keeps the output in ASCII digits whatever the device locale is.
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
            return try {
                formatter.format(date)
            } catch (e: Exception){
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(date)
            }
        }

        /**
         * Creates a dateString formatted as "yyyy-MM-dd"
         */
        fun dateToStringWithoutTime(date: Date): String {
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            return try {
                formatter.format(date)
            } catch (e: Exception){
                SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date)
            }
        }

        // Returns the current date
        fun getCurrentTime(): Date {
            val c = Calendar.getInstance()
            return c.time
        }

        fun getCurrentTimeAsString(): String {
            return try {
                // Offset letter X is used from Android N, and ZZZZZ before it. If formatting
                // throws, the warning is logged and an empty string is returned.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX")
                } else {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
                }.format(Calendar.getInstance().time)
            } catch (e: Exception){
                Log.w("DateHelper", e)
                ""
            }
        }

        /**
         * Tries to guess the DateTime format of the supplied string
         */
        private fun guessDatePattern(dateString: String): String {
            var milliSecondsEnd: Int = dateString.length
            // Only a '+' counts as an offset marker. Without one, milliSecondsEnd stays at the
            // string's end.
            val hasTimeZone = dateString.contains("+")
            if (hasTimeZone) {
                milliSecondsEnd = dateString.lastIndexOf("+")
            }

            // With no '.', start equals end, so milliSeconds is empty and no fraction is added to
            // the pattern.
            val milliSecondsStart =
                if (dateString.contains(".")) dateString.lastIndexOf(   ".") + 1 else milliSecondsEnd
            val milliSeconds  = dateString.substring(milliSecondsStart, milliSecondsEnd)

            var pattern = "yyyy-MM-dd'T'HH:mm:ss"
            // One S is added per digit found. Seconds followed by ".123+01:00" give ".SSS", and
            // the zone part "01:00" then adds "XXX".
            if(milliSeconds.isNotEmpty()){
                pattern += "."
                for (digit in milliSeconds) {
                    pattern += "S"
                }
            }

            // The zone text is everything after the last '+'. A two-character zone such as "01"
            // gets X, or ZZZ below N. Any other length, such as "01:00", gets XXX, or ZZZZZ below
            // N.
            if (hasTimeZone) {
                val timeZone = dateString.substring(dateString.lastIndexOf("+") + 1)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    pattern += if (timeZone.length == 2) "X" else "XXX"
                } else {
                    pattern += if (timeZone.length == 2) "ZZZ" else "ZZZZZ"
                }
            }
            return pattern
        }
    }
}
