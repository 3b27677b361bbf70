package com.selrono.veinticinco.entity

/**
 * A province of assets/province.json; the city picker shows its name.
 */
class NewProvinceModel(var code: Int, var name: String, var cityList: ArrayList<NewCityModel>) : AddressModel() {
    override fun toString() = name
}
