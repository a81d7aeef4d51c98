/*
 * Root Dagger graph for the app: a single @Singleton component built from AppModule that hands out
 * shared services and creates a child graph for each feature module. Provision methods expose
 * Context, preferences, both API clients, the ObjectBox store and the RxBus, while the inject
 * method fills fields of the Firebase messaging service. Every plus overload takes a feature
 * module and returns a component that, under Dagger's rules for such methods, is a subcomponent
 * inheriting all of this graph's bindings. The first block of overloads takes modules from the
 * common package and the second block takes modules from the ramonitor package.
 */
package com.telrivel.ramonitor.di

import android.content.Context

import com.telrivel.common.di.avatar.AvatarComponent
import com.telrivel.common.di.avatar.AvatarModule
import com.telrivel.common.di.changepassword.ChangePasswordComponent
import com.telrivel.common.di.changepassword.ChangePasswordModule
import com.telrivel.common.di.choosetutorial.ChooseTutorialComponent
import com.telrivel.common.di.choosetutorial.ChooseTutorialModule
import com.telrivel.common.di.community.CommunityComponent
import com.telrivel.common.di.community.CommunityModule
import com.telrivel.common.di.conversation.ConversationComponent
import com.telrivel.common.di.conversation.ConversationModule
import com.telrivel.common.di.createmedication.CreateMedicationComponent
import com.telrivel.common.di.createmedication.CreateMedicationModule
import com.telrivel.common.di.doctor.DoctorComponent
import com.telrivel.common.di.doctor.DoctorModule
import com.telrivel.common.di.doctormessage.DoctorMessageComponent
import com.telrivel.common.di.doctormessage.DoctorMessageModule
import com.telrivel.common.di.feedback.FeedbackComponent
import com.telrivel.common.di.feedback.FeedbackModule
import com.telrivel.common.di.inspiration.InspirationComponent
import com.telrivel.common.di.inspiration.InspirationMessagesComponent
import com.telrivel.common.di.inspiration.InspirationMessagesModule
import com.telrivel.common.di.inspiration.InspirationModule
import com.telrivel.common.di.invitedoctor.InviteDoctorComponent
import com.telrivel.common.di.invitedoctor.InviteDoctorModule
import com.telrivel.common.di.login.LoginComponent
import com.telrivel.common.di.login.LoginModule
import com.telrivel.common.di.main.MainComponent
import com.telrivel.common.di.main.MainModule
import com.telrivel.common.di.medications.MedicationsComponent
import com.telrivel.common.di.medications.MedicationsModule
import com.telrivel.common.di.news.NewsComponent
import com.telrivel.common.di.news.NewsModule
import com.telrivel.common.di.noteedit.NoteEditComponent
import com.telrivel.common.di.noteedit.NoteEditModule
import com.telrivel.common.di.notespart.NotesPartComponent
import com.telrivel.common.di.notespart.NotesPartModule
import com.telrivel.common.di.postconversation.PostConversationComponent
import com.telrivel.common.di.postconversation.PostConversationModule
import com.telrivel.common.di.profile.ProfileComponent
import com.telrivel.common.di.profile.ProfileModule
import com.telrivel.common.di.profileconversation.ProfileConversationComponent
import com.telrivel.common.di.profileconversation.ProfileConversationModule
import com.telrivel.common.di.registration.RegistrationComponent
import com.telrivel.common.di.registration.RegistrationModule
import com.telrivel.common.di.reply.ReplyComponent
import com.telrivel.common.di.reply.ReplyModule
import com.telrivel.common.di.reportpost.ReportPostComponent
import com.telrivel.common.di.reportpost.ReportPostModule
import com.telrivel.common.di.resetpassword.ResetPasswordComponent
import com.telrivel.common.di.resetpassword.ResetPasswordModule
import com.telrivel.common.di.restorepassword.RestorePasswordComponent
import com.telrivel.common.di.restorepassword.RestorePasswordModule
import com.telrivel.common.di.searchdoctor.SearchDoctorComponent
import com.telrivel.common.di.searchdoctor.SearchDoctorModule
import com.telrivel.common.di.splash.SplashComponent
import com.telrivel.common.di.splash.SplashModule
import com.telrivel.common.di.survey.SurveyComponent
import com.telrivel.common.di.survey.SurveyModule
import com.telrivel.common.di.terms.TermsComponent
import com.telrivel.common.di.terms.TermsModule
import com.telrivel.common.di.tutorial.TutorialComponent
import com.telrivel.common.di.tutorial.TutorialModule
import com.telrivel.common.network.CommonApi
import com.telrivel.common.utils.RxBus
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.ramonitor.di.abilitytofunctions.AbilityToFunctionsComponent
import com.telrivel.ramonitor.di.abilitytofunctions.AbilityToFunctionsModule
import com.telrivel.ramonitor.di.editsymptoms.EditSymptomsComponent
import com.telrivel.ramonitor.di.editsymptoms.EditSymptomsModule
import com.telrivel.ramonitor.di.entermidications.EnterMedicationsComponentRa
import com.telrivel.ramonitor.di.entermidications.EnterMedicationsModuleRa
import com.telrivel.ramonitor.di.footjoints.FootJointsComponent
import com.telrivel.ramonitor.di.footjoints.FootJointsModule
import com.telrivel.ramonitor.di.handjoints.HandJointsComponent
import com.telrivel.ramonitor.di.handjoints.HandJointsModule
import com.telrivel.ramonitor.di.home.HomeComponent
import com.telrivel.ramonitor.di.home.HomeModule
import com.telrivel.ramonitor.di.insights.InsightsComponent
import com.telrivel.ramonitor.di.insights.InsightsModule
import com.telrivel.ramonitor.di.jointtrouble.JointTroubleComponent
import com.telrivel.ramonitor.di.jointtrouble.JointTroubleModule
import com.telrivel.ramonitor.di.mood.MoodComponent
import com.telrivel.ramonitor.di.mood.MoodModule
import com.telrivel.ramonitor.di.othersymptoms.OtherSymptomsComponent
import com.telrivel.ramonitor.di.othersymptoms.OtherSymptomsModule
import com.telrivel.ramonitor.di.othersymptoms.SymptomsEditNoteComponent
import com.telrivel.ramonitor.di.othersymptoms.SymptomsEditNoteModule
import com.telrivel.ramonitor.di.questionregistration.QuestionComponent
import com.telrivel.ramonitor.di.questionregistration.QuestionModule
import com.telrivel.ramonitor.di.reports.ReportsComponent
import com.telrivel.ramonitor.di.reports.ReportsModule
import com.telrivel.ramonitor.di.symptomforday.SymptomForDayComponent
import com.telrivel.ramonitor.di.symptomforday.SymptomForDayModule
import com.telrivel.ramonitor.di.weather.WeatherComponent
import com.telrivel.ramonitor.di.weather.WeatherModule
import com.telrivel.ramonitor.network.RmApi
import com.telrivel.ramonitor.service.RMFirebaseMessagingService

import dagger.Component

import io.objectbox.BoxStore

import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {
    fun inject(firebaseMessageService: RMFirebaseMessagingService)

    /**
     * Returns the RmApplication instance passed to AppModule, so this is an application context
     * that outlives any Activity.
     */
    fun context(): Context
    fun prefs(): SharedPrefersUtils
    /**
     * CommonApi and RmApi are distinct singletons, each created from its own RmRestClient in
     * AppModule.
     */
    fun api(): CommonApi
    fun rmApi(): RmApi
    /**
     * A single ObjectBox store built from the Context binding, shared by every holder of the
     * component.
     */
    fun boxStore(): BoxStore
    /**
     * Shared RxBus; subcomponents that inject RxBus receive this same object.
     */
    fun rxBus(): RxBus

    /**
     * Each plus call builds a fresh subcomponent with the module instance given, so state held in
     * that module or in objects scoped to the subcomponent lasts only as long as the returned
     * component is kept. Overloads are told apart by module type alone, so a new feature needs its
     * own module class, and two overloads taking the same module type would not compile.
     */
    fun plus(loginModule: LoginModule): LoginComponent
    fun plus(registrationModule: RegistrationModule): RegistrationComponent
    fun plus(mainModule: MainModule): MainComponent
    fun plus(tutorialModule: TutorialModule): TutorialComponent
    fun plus(splashModule: SplashModule): SplashComponent
    fun plus(communityModule: CommunityModule): CommunityComponent
    fun plus(createMedicationModule: CreateMedicationModule): CreateMedicationComponent
    fun plus(newsModule: NewsModule): NewsComponent
    fun plus(surveyModule: SurveyModule): SurveyComponent
    fun plus(medicationsModule: MedicationsModule): MedicationsComponent
    fun plus(conversationModule: ConversationModule): ConversationComponent
    fun plus(changePasswordModule: ChangePasswordModule): ChangePasswordComponent
    fun plus(doctorModule: DoctorModule): DoctorComponent
    fun plus(replyModule: ReplyModule): ReplyComponent
    fun plus(reportPostModule: ReportPostModule): ReportPostComponent
    fun plus(resetPasswordModule: ResetPasswordModule): ResetPasswordComponent
    fun plus(restorePasswordModule: RestorePasswordModule): RestorePasswordComponent
    fun plus(profileModule: ProfileModule): ProfileComponent
    fun plus(profileConversationModule: ProfileConversationModule): ProfileConversationComponent
    fun plus(inviteDoctorModule: InviteDoctorModule): InviteDoctorComponent
    fun plus(postConversationModule: PostConversationModule): PostConversationComponent
    fun plus(searchDoctorModule: SearchDoctorModule): SearchDoctorComponent
    fun plus(termsModule: TermsModule): TermsComponent
    fun plus(avatarModule: AvatarModule): AvatarComponent
    fun plus(doctorMessageModule: DoctorMessageModule): DoctorMessageComponent
    fun plus(chooseTutorialModule: ChooseTutorialModule): ChooseTutorialComponent
    /**
     * InspirationModule and InspirationMessagesModule share a package but yield two independent
     * subcomponents, so objects scoped in one are not visible to the other.
     */
    fun plus(inspirationModule: InspirationModule): InspirationComponent
    fun plus(feedbackModule: FeedbackModule): FeedbackComponent
    fun plus(noteEditModule: NoteEditModule): NoteEditComponent
    fun plus(notesPartModule: NotesPartModule): NotesPartComponent
    fun plus(inspirationMessagesModule: InspirationMessagesModule): InspirationMessagesComponent

    /**
     * The overloads from here on take modules from the ramonitor package and inherit the same
     * parent bindings as the ones above, including both RmApi and CommonApi.
     */
    fun plus(abilityToFunctionsModule: AbilityToFunctionsModule): AbilityToFunctionsComponent
    fun plus(editSymptomsModule: EditSymptomsModule): EditSymptomsComponent
    fun plus(enterMedicationsModule: EnterMedicationsModuleRa): EnterMedicationsComponentRa
    fun plus(footJointsModule: FootJointsModule): FootJointsComponent
    fun plus(handJointsModule: HandJointsModule): HandJointsComponent
    fun plus(homeModule: HomeModule): HomeComponent
    fun plus(insightsModule: InsightsModule): InsightsComponent
    fun plus(jointTroubleModule: JointTroubleModule): JointTroubleComponent
    fun plus(moodModule: MoodModule): MoodComponent
    fun plus(otherSymptomsModule: OtherSymptomsModule): OtherSymptomsComponent
    /**
     * SymptomsEditNoteModule comes from the othersymptoms package, like OtherSymptomsModule, yet
     * each yields a separate subcomponent with its own scoped instances.
     */
    fun plus(symptomsEditNoteModule: SymptomsEditNoteModule): SymptomsEditNoteComponent
    fun plus(questionModule: QuestionModule): QuestionComponent
    fun plus(weatherModule: WeatherModule): WeatherComponent
    fun plus(symptomForDayModule: SymptomForDayModule): SymptomForDayComponent
    /**
     * A subcomponent can only be created through its parent, so code needing ReportsComponent
     * calls plus with a ReportsModule on this component, which RmApplication stores in
     * appComponent during onCreate.
     */
    fun plus(reportsModule: ReportsModule): ReportsComponent
}
