package com.selterex.library.base.model;

import com.squareup.moshi.Json;

/**
 * Scouting details of a drafted player (a pick's "i"). A plain Java class, so Moshi's reflective
 * class adapter reads it.
 */
public final class DraftPickInfo {
    @Json(name = "pu") public String pictureUrl;
    @Json(name = "su") public String summary;
    @Json(name = "an") public String analysis;
}
