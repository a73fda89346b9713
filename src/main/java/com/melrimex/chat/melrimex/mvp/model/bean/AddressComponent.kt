/*
 * Immutable address breakdown running from country down to street number, plus direction, distance
 * and a descriptive text; city_level and cityCode are integers, while adcode, distance and the
 * country codes stay strings.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class AddressComponent(
    val country: String,
    val country_code: String,
    val country_code_iso: String,
    val country_code_iso2: String,
    val province: String,
    val city: String,
    val city_level: Int,
    val district: String,
    val town: String,
    val adcode: String,
    val street: String,
    val street_number: String,
    val direction: String,
    val distance: String,
    val sematic_description: String,
    val cityCode: Int
)
