/*
 * Dagger subcomponent for the invite doctor screen, offering its scoped presenter and injecting
 * the fragment's fields.
 */
package com.telrivel.common.di.invitedoctor

import com.telrivel.common.ui.intivedoctor.InviteDoctorFragmentAbs
import com.telrivel.common.ui.intivedoctor.InviteDoctorPresenter

import dagger.Subcomponent

@ForInviteDoctor
@Subcomponent(modules = [InviteDoctorModule::class])
interface InviteDoctorComponent {

    fun presenterInviteDoctor(): InviteDoctorPresenter

    fun inject(fragment: InviteDoctorFragmentAbs)

}
