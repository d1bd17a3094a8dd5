package model

import java.io.Serializable

/** One entry of a menu list. */
class BottomModel(val icon: Int, val title: String) : Serializable
