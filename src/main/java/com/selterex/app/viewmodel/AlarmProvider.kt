/*
 * Exposes an AlarmRepo that the alarm extension functions delegate to.
 */
package com.selterex.app.viewmodel

import com.selterex.library.base.repository.AlarmRepo

interface AlarmProvider {
  val alarmRepo: AlarmRepo
}
