/*
 * Lists the three states setCardState can request; each helper only tests equality with one
 * constant.
 */
package com.ixdebex.cardmanager.client.models

/**
 * The enum class CardState
 */
enum class CardState{

    Activated,

    Blocked,

    Unblocked;

    fun isActivated() : Boolean{
        return this == Activated
    }

    fun isBlocked() : Boolean{
        return this == Blocked
    }

    fun isUnblocked() : Boolean{
        return this == Unblocked
    }
}
