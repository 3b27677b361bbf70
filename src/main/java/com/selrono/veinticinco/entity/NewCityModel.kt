package com.selrono.veinticinco.entity

/**
 * A city of one province in assets/province.json; the city picker shows its name.
 */
class NewCityModel(var code: Int, var name: String) : AddressModel() {
    override fun toString() = name
}
