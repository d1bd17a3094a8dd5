package com.app.datarecovery.data

import androidx.activity.result.RecoveryRecord
import com.google.gson.reflect.TypeToken

/** The stored type of the saved recovery records. */
class savedFiles : TypeToken<ArrayList<RecoveryRecord>>()
