package dk.taltatix.beboerapp.helpers

import java.util.Calendar
import java.util.Date

/**
 * Stateless date helpers. Each one copies the input into a fresh Calendar, so the Date passed in
 * is never modified.
 */
class TerminationHelper {

    companion object {

        /**
         * Given a move out date the function calculates the last day in the month
         * @param date - Calendar date prefilled with move out day
         * @return Calendar date with the last day in the month
         */
        fun findLastDayInMonth(date: Date): Date {
            return Calendar.getInstance().apply {
                time = date

                // getActualMaximum follows month length and leap years. For example, February 2024
                // gives 29 and April gives 30. The time of day is kept.
                val lastDayInMonth = getActualMaximum(Calendar.DAY_OF_MONTH)
                set(Calendar.DAY_OF_MONTH, lastDayInMonth)
            }.time
        }

        /**
         * Given a move out date the function calculates the first workday after that date
         * @param date - Calendar date prefilled with move out day with the time set to "00:00"
         * @return Calendar date with the first workday after moving out
         */
        fun findFirstWorkdayAfterMoveOut(date: Date): Date {
            return Calendar.getInstance().apply {
                time = date
                // The move-out day itself is never returned. Friday moves to Saturday, then
                // Sunday, and ends on Monday, which is at most three days ahead.
                add(Calendar.DAY_OF_MONTH, 1)

                var returnDate = false
                while (!returnDate) {
                    when (get(Calendar.DAY_OF_WEEK)) {
                        Calendar.SUNDAY -> add(Calendar.DAY_OF_MONTH, 1)
                        Calendar.SATURDAY -> add(Calendar.DAY_OF_MONTH, 1)
                        else -> returnDate = true
                    }
                }
            }.time
        }

        /**
         * Given a move out date the function calculates the last workday on or before that date
         * @param date - Calendar date prefilled with move out day with the time set to "00:00"
         * @return Calendar date with the last workday before moving out
         */
        fun findLastWorkdayBeforeMoveOut(date: Date): Date {
            return Calendar.getInstance().apply {
                time = date

                // A weekday is returned unchanged. A Saturday or Sunday steps back to the
                // preceding Friday.
                when (get(Calendar.DAY_OF_WEEK)) {
                    Calendar.SATURDAY, Calendar.SUNDAY -> {
                        add(Calendar.DAY_OF_MONTH, -1)

                        var returnDate = false
                        while (!returnDate) {
                            when (get(Calendar.DAY_OF_WEEK)) {
                                Calendar.SUNDAY -> add(Calendar.DAY_OF_MONTH, -1)
                                Calendar.SATURDAY -> add(Calendar.DAY_OF_MONTH, -1)
                                else -> returnDate = true
                            }
                        }
                    }
                }
            }.time
        }

        /**
         * Given a move out date the function calculates the giving date of a termination.
         * Either the move out date will be set at the last day in the month or in the middle of the month
         * depending on the move out date given
         * @param date - Calendar date prefilled with move out day
         * @return Calendar date with the giving date of a termination
         */
        fun findTerminationDate(date: Date): Date {
            val calendar = Calendar.getInstance().apply {
                time = date
            }

            val today = calendar.get(Calendar.DAY_OF_MONTH)
            // Days 16 and later use the month's last day. Days 1 to 15 use the middle of the
            // month.
            if (today > 15) {
                // Use last day in the month
                return findLastDayInMonth(date)
            }

            // Use the half of the month, set on a fresh calendar
            val half = calendar.getActualMaximum(Calendar.DAY_OF_MONTH) / 2
            // The middle is the maximum divided by 2, truncated: 31 or 30 gives 15, 29 or 28 gives
            // 14. This calendar starts from now, so the time of day comes from the current moment,
            // not from date.
            return Calendar.getInstance().apply {
                set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), half)
            }.time
        }
    }
}
