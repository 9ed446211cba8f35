/*
 * Holds one match: both team names, date, review and league.
 */
package cp.ewkqm.ijdfser.qosdmn.models

data class MatchEntity(
        val titleTeamOne: String,
        val titleTeamTwo: String,
        val date: String,
        val matchReview: String,
        val liga: String
)
