package com.bravora.master

/** FloatActionClickListener 14 (L6InfoActivity): log-to-file on, on the IO dispatcher. */
suspend fun infoPrimaryTask() = DispatchedTaskCoroutine3()

/** FloatActionClickListener 15 (L6InfoActivity): log-to-file off, on the IO dispatcher. */
suspend fun infoSecondaryTask() = DispatchedTaskCoroutine4()
