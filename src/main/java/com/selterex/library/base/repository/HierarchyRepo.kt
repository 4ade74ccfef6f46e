/*
 * Keeps in-memory maps of leagues, conferences and divisions keyed by id, loaded from the three
 * DAOs when the repo is built. Lookups read these maps, while hasLeagues asks the DAO directly.
 * Each replace method saves through its DAO and then rebuilds its map from what the DAO returns.
 */
package com.selterex.library.base.repository

import com.selterex.library.base.model.Conference
import com.selterex.library.base.model.Division
import com.selterex.library.base.model.League
import com.selterex.library.base.persistence.sqlite.ConferenceDao
import com.selterex.library.base.persistence.sqlite.DivisionDao
import com.selterex.library.base.persistence.sqlite.LeagueDao

class HierarchyRepo(private val leagueDao: LeagueDao,
                    private val conferenceDao: ConferenceDao,
                    private val divisionDao: DivisionDao) {
    /**
     * associateBy keeps the last row for a repeated id, so two rows with id 3 leave only the later
     * one.
     */
    private var leaguesById = leagueDao.getLeagues().associateBy { it.id }
    private var conferencesById = conferenceDao.getConferences().associateBy { it.id }
    private var divisionsById = divisionDao.getDivisions().associateBy { it.id }

    /**
     * Returns the map itself; replace calls assign a new map, so an older result stays unchanged.
     */
    fun getConferences() = conferencesById
    fun getDivisions() = divisionsById

    /**
     * Scans all cached divisions on each call; an unknown conference id yields an empty list.
     */
    fun divisionsForConference(conferenceId: Int): List<Division> {
        return divisionsById.values.filter { it.conferenceId == conferenceId }
    }

    fun getLeagueById(id: Int?): League? {
        return leaguesById[id]
    }

    fun hasLeagues(): Boolean = leagueDao.hasLeagues()

    fun clearAll() {
        leagueDao.deleteAllLeagues()
        conferenceDao.deleteAll()
        divisionDao.deleteAll()
    }

    fun replaceLeagues(newLeagues: List<League>?) {
        if (newLeagues.isNullOrEmpty()) {
            return
        }
        leagueDao.saveLeagues(newLeagues)
        // Reloads from the DAO, so the map holds every stored league, not just newLeagues; null or
        // empty input returns earlier with nothing saved.
        leaguesById = leagueDao.getLeagues().associateBy { it.id }
    }
    fun replaceConferences(newConferences: List<Conference>?) {
        if (newConferences.isNullOrEmpty()) {
            return
        }
        conferenceDao.saveConferences(newConferences)
        conferencesById = conferenceDao.getConferences().associateBy { it.id }
    }
    fun replaceDivisions(newDivisions: List<Division>?) {
        if (newDivisions.isNullOrEmpty()) {
            return
        }
        divisionDao.saveDivisions(newDivisions)
        divisionsById = divisionDao.getDivisions().associateBy { it.id }
    }
}
