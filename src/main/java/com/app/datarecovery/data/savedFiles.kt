package com.app.datarecovery.data

import androidx.activity.result.d_2
import com.google.gson.reflect.TypeToken

/** The stored type of the saved recovery records. */
class savedFiles : TypeToken<ArrayList<d_2>>()
