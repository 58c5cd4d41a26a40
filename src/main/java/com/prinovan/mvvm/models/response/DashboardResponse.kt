/*
 * Gson model for the dashboard reply: a success flag, a list of DashboardData entries and a list
 * of AppTexts, each read from its JSON key. Every class here implements Serializable, but
 * BaseResponse does not, so Java serialization skips status and message, and they come back null
 * once BaseResponse's constructor reruns. All dates and windows stay raw Strings, and no parsing
 * happens in these types. The three chance types share the same four keys, yet each is its own
 * class, filled from its own JSON object.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DashboardResponse : BaseResponse(), Serializable {
    @SerializedName("success")
    @Expose
     val success: Boolean? = null

    @SerializedName("dashboardData")
    @Expose
    val dashboardData: ArrayList<DashboardData>? = null

    @SerializedName("appTexts")
    @Expose
    val appTexts: ArrayList<AppTexts>? = null

    /**
     * Each text arrives with an Int TID and a RefType string, all nullable.
     */
    class AppTexts : Serializable {
        @SerializedName("TID")
        @Expose
         val TID: Int? = null

        @SerializedName("Text")
        @Expose
         val text: String? = null

        @SerializedName("RefType")
        @Expose
         val RefType: String? = null
    }

    /**
     * One dashboard snapshot; any key missing from the JSON leaves its field null, since every
     * field defaults to null.
     */
    class DashboardData : Serializable {
        @SerializedName("user_logged_timestamp")
        @Expose
         val user_logged_timestamp: String? = null

        /**
         * A date supplied by the server and kept as text, next to the logged timestamp above.
         */
        @SerializedName("current_date")
        @Expose
         val current_date: String? = null

        /**
         * The day counters are nullable Ints, so a missing or JSON-null value stays distinct from
         * 0.
         */
        @SerializedName("menstrual_cycle_day")
        @Expose
         val menstrual_cycle_day: Int? = null

        @SerializedName("pregnancy_chances")
        @Expose
         val pregnancy_chances: String? = null

        @SerializedName("days_left_to_ovulate")
        @Expose
         val days_left_to_ovulate: Int? = null

        @SerializedName("date_of_ovulation")
        @Expose
         val date_of_ovulation: String? = null

        @SerializedName("days_left_to_periods")
        @Expose
         val days_left_to_periods: Int? = null

        @SerializedName("next_day_of_periods")
        @Expose
         val next_day_of_periods: String? = null

        /**
         * Each chance window is its own nested object with pre- and post-ovulation start and end
         * strings.
         */
        @SerializedName("high_chance_of_getting_pregnant")
        @Expose
         val high_chance_of_getting_pregnant: HighChance? = null

        /**
         * Start and end come as two separate strings, and no ordering between them is checked
         * here.
         */
        @SerializedName("period_duration_window")
        @Expose
         val period_duration_window: PeriodDuration? = null

        @SerializedName("low_chance_of_getting_pregnant")
        @Expose
         val low_chance_of_getting_pregnant: LowChance? = null

        @SerializedName("medium_chance_of_getting_pregnant")
        @Expose
         val medium_chance_of_getting_pregnant: MediumChance? = null

        class PeriodDuration : Serializable {
            @SerializedName("period_duration_start")
            @Expose
             val period_duration_start: String? = null

            @SerializedName("period_duration_end")
            @Expose
             val period_duration_end: String? = null
        }

        /**
         * Uses the same four keys as MediumChance and LowChance; Gson picks the class from the
         * field it fills, not from the keys.
         */
        class HighChance : Serializable {
            @SerializedName("pre_ovulation_start")
            @Expose
             val pre_ovulation_start: String? = null

            @SerializedName("pre_ovulation_end")
            @Expose
             val pre_ovulation_end: String? = null

            @SerializedName("post_ovulation_start")
            @Expose
             val post_ovulation_start: String? = null

            @SerializedName("post_ovulation_end")
            @Expose
             val post_ovulation_end: String? = null
        }

        class MediumChance : Serializable {
            @SerializedName("pre_ovulation_start")
            @Expose
             val pre_ovulation_start: String? = null

            @SerializedName("pre_ovulation_end")
            @Expose
             val pre_ovulation_end: String? = null

            @SerializedName("post_ovulation_start")
            @Expose
             val post_ovulation_start: String? = null

            @SerializedName("post_ovulation_end")
            @Expose
             val post_ovulation_end: String? = null
        }

        class LowChance : Serializable {
            @SerializedName("pre_ovulation_start")
            @Expose
             val pre_ovulation_start: String? = null

            @SerializedName("pre_ovulation_end")
            @Expose
             val pre_ovulation_end: String? = null

            @SerializedName("post_ovulation_start")
            @Expose
             val post_ovulation_start: String? = null

            @SerializedName("post_ovulation_end")
            @Expose
             val post_ovulation_end: String? = null
        }
    }
}
