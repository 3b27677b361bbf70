/*
 * An open class with no members, meant for subclasses.
 */
package com.selrono.veinticinco.entity

open class AddressModel()
