package com.ixdebex.eq.myedenred.epay.utils

import com.ixdebex.eq.myedenred.epay.model.DigitizationDataRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Carries the digitization screen's requests for the card's data to the channel handler, which asks Dart.
 */
object DigitizationRequestBus {
    private val subject = PublishSubject.create<DigitizationDataRequest>()

    fun subscribe(): Observable<DigitizationDataRequest> = subject

    fun hasObservers(): Boolean = subject.hasObservers()

    fun send(request: DigitizationDataRequest) {
        subject.onNext(request)
    }
}
