package be.weltedex.config

import androidx.annotation.IntDef

/**
 * Who opened the group's restaurant choice: 1 the template home (the choice goes back as the
 * "templateHomeResult" fragment result), 2 the splash or the login (it goes on to the home screen).
 */
@IntDef(1, 2)
@Retention(AnnotationRetention.SOURCE)
annotation class GroupSelectingFor
