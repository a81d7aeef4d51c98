/*
 * Builds the app's object graph with Dagger. A root component holds six app-wide bindings:
 * context, ObjectBox store, prefs helper, two API clients and an event bus. Each plus method opens
 * a per-screen subcomponent that builds that screen's presenter and helpers. The subcomponents are
 * inner classes, so their factories read the root providers through DaggerAppComponent.this and
 * share those instances. A DoubleCheck-wrapped provider creates its object on the first get and
 * returns that object afterwards. That gives one object per root for app bindings and one per
 * subcomponent object for screen bindings. Every initialize must assign a provider before a later
 * factory captures it.
 */
package com.telrivel.ramonitor.di;

import android.app.DownloadManager;
import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.telrivel.common.db.UserDao;
import com.telrivel.common.di.avatar.AvatarComponent;
import com.telrivel.common.di.avatar.AvatarModule;
import com.telrivel.common.di.avatar.AvatarModule_ProvidesDoctorPresenterFactory;
import com.telrivel.common.di.changepassword.ChangePasswordComponent;
import com.telrivel.common.di.changepassword.ChangePasswordModule;
import com.telrivel.common.di.changepassword.ChangePasswordModule_ProvidesChangePasswordPresenterFactory;
import com.telrivel.common.di.changepassword.ChangePasswordModule_ProvidesDialogManagerFactory;
import com.telrivel.common.di.choosetutorial.ChooseTutorialComponent;
import com.telrivel.common.di.choosetutorial.ChooseTutorialModule;
import com.telrivel.common.di.choosetutorial.ChooseTutorialModule_ProvidesChooseTutorialPresenterFactory;
import com.telrivel.common.di.community.CommunityComponent;
import com.telrivel.common.di.community.CommunityModule;
import com.telrivel.common.di.community.CommunityModule_ProvidesCommunityPresenterFactory;
import com.telrivel.common.di.community.CommunityModule_ProvidesDialogManagerFactory;
import com.telrivel.common.di.conversation.ConversationComponent;
import com.telrivel.common.di.conversation.ConversationModule;
import com.telrivel.common.di.conversation.ConversationModule_ProvidesConversationPresenterFactory;
import com.telrivel.common.di.conversation.ConversationModule_ProvidesDialogManagerFactory;
import com.telrivel.common.di.createmedication.CreateMedicationComponent;
import com.telrivel.common.di.createmedication.CreateMedicationModule;
import com.telrivel.common.di.createmedication.CreateMedicationModule_ProvidesCreateMedicationPresenterFactory;
import com.telrivel.common.di.createmedication.CreateMedicationModule_ProvidesDialogManagerFactory;
import com.telrivel.common.di.doctor.DoctorComponent;
import com.telrivel.common.di.doctor.DoctorModule;
import com.telrivel.common.di.doctor.DoctorModule_ProvidesDialogManagerFactory;
import com.telrivel.common.di.doctor.DoctorModule_ProvidesDoctorPresenterFactory;
import com.telrivel.common.di.doctor.DoctorModule_ProvidesRxPermissionUtilsFactory;
import com.telrivel.common.di.doctormessage.DoctorMessageComponent;
import com.telrivel.common.di.doctormessage.DoctorMessageModule;
import com.telrivel.common.di.doctormessage.DoctorMessageModule_ProvidesDcotorMessagePresenterFactory;
import com.telrivel.common.di.feedback.FeedbackComponent;
import com.telrivel.common.di.feedback.FeedbackModule;
import com.telrivel.common.di.feedback.FeedbackModule_ProvidesDialogManagerFactory;
import com.telrivel.common.di.feedback.FeedbackModule_ProvidesFeedbackPresenterFactory;
import com.telrivel.common.di.inspiration.InspirationComponent;
import com.telrivel.common.di.inspiration.InspirationMessagesComponent;
import com.telrivel.common.di.inspiration.InspirationMessagesModule;
import com.telrivel.common.di.inspiration.InspirationMessagesModule_ProvidesDialogManagerFactory;
import com.telrivel.common.di.inspiration.InspirationMessagesModule_ProvidesInspirationMessagesPresenterFactory;
import com.telrivel.common.di.inspiration.InspirationMessagesModule_ProvidesRxPermissionUtilsFactory;
import com.telrivel.common.di.inspiration.InspirationModule;
import com.telrivel.common.di.inspiration.InspirationModule_ProvidesInspirationPresenterFactory;
import com.telrivel.common.di.invitedoctor.InviteDoctorComponent;
import com.telrivel.common.di.invitedoctor.InviteDoctorModule;
import com.telrivel.common.di.invitedoctor.InviteDoctorModule_ProvidesDialogManagerFactory;
import com.telrivel.common.di.invitedoctor.InviteDoctorModule_ProvidesInviteDoctorPresenterFactory;
import com.telrivel.common.di.login.LoginComponent;
import com.telrivel.common.di.login.LoginModule;
import com.telrivel.common.di.login.LoginModule_ProvidesDialogManagerFactory;
import com.telrivel.common.di.login.LoginModule_ProvidesLoginPresenterFactory;
import com.telrivel.common.di.main.MainComponent;
import com.telrivel.common.di.main.MainModule;
import com.telrivel.common.di.main.MainModule_ProvidesMainPresenterFactory;
import com.telrivel.common.di.medications.MedicationsComponent;
import com.telrivel.common.di.medications.MedicationsModule;
import com.telrivel.common.di.medications.MedicationsModule_ProvidesDialogManagerFactory;
import com.telrivel.common.di.medications.MedicationsModule_ProvidesMedicationsPresenterFactory;
import com.telrivel.common.di.news.NewsComponent;
import com.telrivel.common.di.news.NewsModule;
import com.telrivel.common.di.news.NewsModule_ProvidesFavoriteNewsPresenterFactory;
import com.telrivel.common.di.news.NewsModule_ProvidesNewsPresenterFactory;
import com.telrivel.common.di.noteedit.NoteEditComponent;
import com.telrivel.common.di.noteedit.NoteEditModule;
import com.telrivel.common.di.noteedit.NoteEditModule_ProvidesDialogManagerFactory;
import com.telrivel.common.di.noteedit.NoteEditModule_ProvidesEditProfilePresenterFactory;
import com.telrivel.common.di.notespart.NotesPartComponent;
import com.telrivel.common.di.notespart.NotesPartModule;
import com.telrivel.common.di.notespart.NotesPartModule_ProvidesDialogManagerFactory;
import com.telrivel.common.di.notespart.NotesPartModule_ProvidesDownloadManagerFactory;
import com.telrivel.common.di.notespart.NotesPartModule_ProvidesNotesPartPresenterFactory;
import com.telrivel.common.di.notespart.NotesPartModule_ProvidesRxPermissionFactory;
import com.telrivel.common.di.notespart.NotesPartModule_ProvidesRxPermissionUtilsFactory;
import com.telrivel.common.di.postconversation.PostConversationComponent;
import com.telrivel.common.di.postconversation.PostConversationModule;
import com.telrivel.common.di.postconversation.PostConversationModule_ProvidesDialogManagerFactory;
import com.telrivel.common.di.postconversation.PostConversationModule_ProvidesPostConversationPresenterFactory;
import com.telrivel.common.di.postconversation.PostConversationModule_ProvidesRxPermissionUtilsFactory;
import com.telrivel.common.di.profile.ProfileComponent;
import com.telrivel.common.di.profile.ProfileModule;
import com.telrivel.common.di.profile.ProfileModule_ProvidesDialogManagerFactory;
import com.telrivel.common.di.profile.ProfileModule_ProvidesEditProfilePresenterFactory;
import com.telrivel.common.di.profile.ProfileModule_ProvidesProfilePresenterFactory;
import com.telrivel.common.di.profile.ProfileModule_ProvidesRxPermissionUtilsFactory;
import com.telrivel.common.di.profile.ProfileModule_ProvidesRxPermissionsFactory;
import com.telrivel.common.di.profileconversation.ProfileConversationComponent;
import com.telrivel.common.di.profileconversation.ProfileConversationModule;
import com.telrivel.common.di.profileconversation.ProfileConversationModule_ProvidesDialogManagerFactory;
import com.telrivel.common.di.profileconversation.ProfileConversationModule_ProvidesPostConversationPresenterFactory;
import com.telrivel.common.di.registration.RegistrationComponent;
import com.telrivel.common.di.registration.RegistrationModule;
import com.telrivel.common.di.registration.RegistrationModule_ProvidesDialogManagerFactory;
import com.telrivel.common.di.registration.RegistrationModule_ProvidesRegistrationPresenterFactory;
import com.telrivel.common.di.reply.ReplyComponent;
import com.telrivel.common.di.reply.ReplyModule;
import com.telrivel.common.di.reply.ReplyModule_ProvidesReplyPresenterFactory;
import com.telrivel.common.di.reportpost.ReportPostComponent;
import com.telrivel.common.di.reportpost.ReportPostModule;
import com.telrivel.common.di.reportpost.ReportPostModule_ProvidesDialogManagerFactory;
import com.telrivel.common.di.reportpost.ReportPostModule_ProvidesReportPostPresenterFactory;
import com.telrivel.common.di.repository.RepositoryModule;
import com.telrivel.common.di.repository.RepositoryModule_ProvidesCommunityRepositoryFactory;
import com.telrivel.common.di.repository.RepositoryModule_ProvidesUserDaoFactory;
import com.telrivel.common.di.resetpassword.ResetPasswordComponent;
import com.telrivel.common.di.resetpassword.ResetPasswordModule;
import com.telrivel.common.di.resetpassword.ResetPasswordModule_ProvidesResetPasswordPresenterFactory;
import com.telrivel.common.di.restorepassword.RestorePasswordComponent;
import com.telrivel.common.di.restorepassword.RestorePasswordModule;
import com.telrivel.common.di.restorepassword.RestorePasswordModule_ProvidesRestorePasswordPresenterFactory;
import com.telrivel.common.di.searchdoctor.SearchDoctorComponent;
import com.telrivel.common.di.searchdoctor.SearchDoctorModule;
import com.telrivel.common.di.searchdoctor.SearchDoctorModule_ProvidesSearchDoctorPresenterFactory;
import com.telrivel.common.di.splash.SplashComponent;
import com.telrivel.common.di.splash.SplashModule;
import com.telrivel.common.di.splash.SplashModule_ProvidesSplashPresenterFactory;
import com.telrivel.common.di.survey.SurveyComponent;
import com.telrivel.common.di.survey.SurveyModule;
import com.telrivel.common.di.survey.SurveyModule_ProvidesDialogManagerFactory;
import com.telrivel.common.di.survey.SurveyModule_ProvidesSurveyPresenterFactory;
import com.telrivel.common.di.terms.TermsComponent;
import com.telrivel.common.di.terms.TermsModule;
import com.telrivel.common.di.terms.TermsModule_ProvidesTermsPresenterFactory;
import com.telrivel.common.di.tutorial.TutorialComponent;
import com.telrivel.common.di.tutorial.TutorialModule;
import com.telrivel.common.di.tutorial.TutorialModule_ProvidesTutorialPresenterFactory;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.network.DarkSkyApi;
import com.telrivel.common.network.repository.CommunityRepository;
import com.telrivel.common.ui.avatar.AvatarsFragmentAbs;
import com.telrivel.common.ui.avatar.AvatarsFragmentAbs_MembersInjector;
import com.telrivel.common.ui.avatar.AvatarsPresenter;
import com.telrivel.common.ui.changepassword.ChangePasswordFragmentAbs;
import com.telrivel.common.ui.changepassword.ChangePasswordFragmentAbs_MembersInjector;
import com.telrivel.common.ui.changepassword.ChangePasswordPresenter;
import com.telrivel.common.ui.choosetutorial.ChooseTutorialFragmentAbs;
import com.telrivel.common.ui.choosetutorial.ChooseTutorialFragmentAbs_MembersInjector;
import com.telrivel.common.ui.choosetutorial.ChooseTutorialPresenter;
import com.telrivel.common.ui.community.CommunityFragmentAbs;
import com.telrivel.common.ui.community.CommunityFragmentAbs_MembersInjector;
import com.telrivel.common.ui.community.CommunityPresenter;
import com.telrivel.common.ui.conversation.ConversationFragmentAbs;
import com.telrivel.common.ui.conversation.ConversationFragmentAbs_MembersInjector;
import com.telrivel.common.ui.conversation.ConversationPresenter;
import com.telrivel.common.ui.createmedication.CreateMedicationFragmentAbs;
import com.telrivel.common.ui.createmedication.CreateMedicationFragmentAbs_MembersInjector;
import com.telrivel.common.ui.createmedication.CreateMedicationPresenter;
import com.telrivel.common.ui.doctor.DoctorFragmentAbs;
import com.telrivel.common.ui.doctor.DoctorFragmentAbs_MembersInjector;
import com.telrivel.common.ui.doctor.DoctorPresenter;
import com.telrivel.common.ui.doctormessage.DoctorMessageFragmentAbs;
import com.telrivel.common.ui.doctormessage.DoctorMessageFragmentAbs_MembersInjector;
import com.telrivel.common.ui.doctormessage.DoctorMessagePresenter;
import com.telrivel.common.ui.editprofile.EditProfileFragmentAbs;
import com.telrivel.common.ui.editprofile.EditProfileFragmentAbs_MembersInjector;
import com.telrivel.common.ui.editprofile.EditProfilePresenter;
import com.telrivel.common.ui.entermedications.EnterMedicationsFragmentAbs;
import com.telrivel.common.ui.entermedications.EnterMedicationsFragmentAbs_MembersInjector;
import com.telrivel.common.ui.entermedications.EnterMedicationsPresenter;
import com.telrivel.common.ui.favoritenews.FavoriteNewsFragmentAbs;
import com.telrivel.common.ui.favoritenews.FavoriteNewsFragmentAbs_MembersInjector;
import com.telrivel.common.ui.favoritenews.FavoriteNewsPresenter;
import com.telrivel.common.ui.feedback.FeedbackFragmentAbs;
import com.telrivel.common.ui.feedback.FeedbackFragmentAbs_MembersInjector;
import com.telrivel.common.ui.feedback.FeedbackPresenter;
import com.telrivel.common.ui.home.HomeFragmentAbs;
import com.telrivel.common.ui.home.HomeFragmentAbs_MembersInjector;
import com.telrivel.common.ui.home.HomePresenterCommon;
import com.telrivel.common.ui.insights.InsightsNewFragmentAbs_MembersInjector;
import com.telrivel.common.ui.insights.InsightsPresenterAbs;
import com.telrivel.common.ui.inspiration.InspirationFragmentAbs;
import com.telrivel.common.ui.inspiration.InspirationFragmentAbs_MembersInjector;
import com.telrivel.common.ui.inspiration.InspirationMessagesFragmentAbs;
import com.telrivel.common.ui.inspiration.InspirationMessagesFragmentAbs_MembersInjector;
import com.telrivel.common.ui.inspiration.InspirationMessagesPresenter;
import com.telrivel.common.ui.inspiration.InspirationPresenter;
import com.telrivel.common.ui.intivedoctor.InviteDoctorFragmentAbs;
import com.telrivel.common.ui.intivedoctor.InviteDoctorFragmentAbs_MembersInjector;
import com.telrivel.common.ui.intivedoctor.InviteDoctorPresenter;
import com.telrivel.common.ui.login.LoginFragmentAbs;
import com.telrivel.common.ui.login.LoginFragmentAbs_MembersInjector;
import com.telrivel.common.ui.login.LoginPresenter;
import com.telrivel.common.ui.main.MainActivityAbs;
import com.telrivel.common.ui.main.MainActivityAbs_MembersInjector;
import com.telrivel.common.ui.main.MainPresenter;
import com.telrivel.common.ui.medications.MedicationsListFragmentAbs;
import com.telrivel.common.ui.medications.MedicationsListFragmentAbs_MembersInjector;
import com.telrivel.common.ui.medications.MedicationsListPresenter;
import com.telrivel.common.ui.mood.MoodFragmentAbs;
import com.telrivel.common.ui.mood.MoodFragmentAbs_MembersInjector;
import com.telrivel.common.ui.mood.MoodPresenterCommon;
import com.telrivel.common.ui.news.NewsFragmentAbs;
import com.telrivel.common.ui.news.NewsFragmentAbs_MembersInjector;
import com.telrivel.common.ui.news.NewsPresenter;
import com.telrivel.common.ui.noteedit.NoteEditFragmentAbs;
import com.telrivel.common.ui.noteedit.NoteEditFragmentAbs_MembersInjector;
import com.telrivel.common.ui.noteedit.NoteEditPresenter;
import com.telrivel.common.ui.notespart.NotesPartFragmentAbs;
import com.telrivel.common.ui.notespart.NotesPartFragmentAbs_MembersInjector;
import com.telrivel.common.ui.notespart.NotesPartPresenter;
import com.telrivel.common.ui.postconversation.PostConversationFragmentAbs;
import com.telrivel.common.ui.postconversation.PostConversationFragmentAbs_MembersInjector;
import com.telrivel.common.ui.postconversation.PostConversationPresenter;
import com.telrivel.common.ui.profile.ProfileFragmentAbs;
import com.telrivel.common.ui.profile.ProfileFragmentAbs_MembersInjector;
import com.telrivel.common.ui.profile.ProfilePresenter;
import com.telrivel.common.ui.profileconversation.ProfileConversationFragmentAbs;
import com.telrivel.common.ui.profileconversation.ProfileConversationFragmentAbs_MembersInjector;
import com.telrivel.common.ui.profileconversation.ProfileConversationPresenter;
import com.telrivel.common.ui.questions.QuestionsFragmentAbs;
import com.telrivel.common.ui.questions.QuestionsFragmentAbs_MembersInjector;
import com.telrivel.common.ui.questions.QuestionsPresenter;
import com.telrivel.common.ui.registration.RegistrationFragmentAbs;
import com.telrivel.common.ui.registration.RegistrationFragmentAbs_MembersInjector;
import com.telrivel.common.ui.registration.RegistrationPresenter;
import com.telrivel.common.ui.reply.ReplyFragmentAbs;
import com.telrivel.common.ui.reply.ReplyFragmentAbs_MembersInjector;
import com.telrivel.common.ui.reply.ReplyPresenter;
import com.telrivel.common.ui.reportpost.ReportPostFragmentAbs;
import com.telrivel.common.ui.reportpost.ReportPostFragmentAbs_MembersInjector;
import com.telrivel.common.ui.reportpost.ReportPostPresenter;
import com.telrivel.common.ui.resetpassword.ResetPasswordFragmentAbs;
import com.telrivel.common.ui.resetpassword.ResetPasswordFragmentAbs_MembersInjector;
import com.telrivel.common.ui.resetpassword.ResetPasswordPresenter;
import com.telrivel.common.ui.restorepassword.RestorePasswordFragmentAbs;
import com.telrivel.common.ui.restorepassword.RestorePasswordFragmentAbs_MembersInjector;
import com.telrivel.common.ui.restorepassword.RestorePasswordPresenter;
import com.telrivel.common.ui.searchdoctor.SearchDoctorFragmentAbs;
import com.telrivel.common.ui.searchdoctor.SearchDoctorFragmentAbs_MembersInjector;
import com.telrivel.common.ui.searchdoctor.SearchDoctorPresenter;
import com.telrivel.common.ui.splash.SplashActivityAbs;
import com.telrivel.common.ui.splash.SplashActivityAbs_MembersInjector;
import com.telrivel.common.ui.splash.SplashPresenter;
import com.telrivel.common.ui.survey.SurveyFragmentAbs;
import com.telrivel.common.ui.survey.SurveyFragmentAbs_MembersInjector;
import com.telrivel.common.ui.survey.SurveyPresenter;
import com.telrivel.common.ui.terms.TermsFragmentAbs;
import com.telrivel.common.ui.terms.TermsFragmentAbs_MembersInjector;
import com.telrivel.common.ui.terms.TermsPresenter;
import com.telrivel.common.ui.tutorial.TutorialFragmentAbs;
import com.telrivel.common.ui.tutorial.TutorialFragmentAbs_MembersInjector;
import com.telrivel.common.ui.tutorial.TutorialPresenter;
import com.telrivel.common.ui.weather.WeatherFragmentAbs;
import com.telrivel.common.ui.weather.WeatherFragmentAbs_MembersInjector;
import com.telrivel.common.ui.weather.WeatherPresenter;
import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.RxBus;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.di.abilitytofunctions.AbilityToFunctionsComponent;
import com.telrivel.ramonitor.di.abilitytofunctions.AbilityToFunctionsModule;
import com.telrivel.ramonitor.di.abilitytofunctions.AbilityToFunctionsModule_ProvidesAbilityToFunctionsPresenterFactory;
import com.telrivel.ramonitor.di.editsymptoms.EditSymptomsComponent;
import com.telrivel.ramonitor.di.editsymptoms.EditSymptomsModule;
import com.telrivel.ramonitor.di.editsymptoms.EditSymptomsModule_ProvidesDarkSkyApiFactory;
import com.telrivel.ramonitor.di.editsymptoms.EditSymptomsModule_ProvidesDialogManagerFactory;
import com.telrivel.ramonitor.di.editsymptoms.EditSymptomsModule_ProvidesEditSymptomsPresenterFactory;
import com.telrivel.ramonitor.di.editsymptoms.EditSymptomsModule_ProvidesLocationProviderFactory;
import com.telrivel.ramonitor.di.editsymptoms.EditSymptomsModule_ProvidesRxPermissionUtilsFactory;
import com.telrivel.ramonitor.di.entermidications.EnterMedicationsComponentRa;
import com.telrivel.ramonitor.di.entermidications.EnterMedicationsModuleRa;
import com.telrivel.ramonitor.di.entermidications.EnterMedicationsModuleRa_ProvidesEditProfilePresenterFactory;
import com.telrivel.ramonitor.di.footjoints.FootJointsComponent;
import com.telrivel.ramonitor.di.footjoints.FootJointsModule;
import com.telrivel.ramonitor.di.footjoints.FootJointsModule_ProvidesFootJointsPresenterFactory;
import com.telrivel.ramonitor.di.handjoints.HandJointsComponent;
import com.telrivel.ramonitor.di.handjoints.HandJointsModule;
import com.telrivel.ramonitor.di.handjoints.HandJointsModule_ProvidesHandJointsPresenterFactory;
import com.telrivel.ramonitor.di.home.HomeComponent;
import com.telrivel.ramonitor.di.home.HomeModule;
import com.telrivel.ramonitor.di.home.HomeModule_ProvidesDarkSkyApiFactory;
import com.telrivel.ramonitor.di.home.HomeModule_ProvidesDialogManagerFactory;
import com.telrivel.ramonitor.di.home.HomeModule_ProvidesHomePresenterFactory;
import com.telrivel.ramonitor.di.home.HomeModule_ProvidesLocationProviderFactory;
import com.telrivel.ramonitor.di.home.HomeModule_ProvidesRxPermissionUtilsFactory;
import com.telrivel.ramonitor.di.insights.InsightsComponent;
import com.telrivel.ramonitor.di.insights.InsightsModule;
import com.telrivel.ramonitor.di.insights.InsightsModule_ProvidesPresenterFactory;
import com.telrivel.ramonitor.di.jointtrouble.JointTroubleComponent;
import com.telrivel.ramonitor.di.jointtrouble.JointTroubleModule;
import com.telrivel.ramonitor.di.jointtrouble.JointTroubleModule_ProvidesDarkSkyApiFactory;
import com.telrivel.ramonitor.di.jointtrouble.JointTroubleModule_ProvidesDialogManagerFactory;
import com.telrivel.ramonitor.di.jointtrouble.JointTroubleModule_ProvidesJointTroublePresenterFactory;
import com.telrivel.ramonitor.di.mood.MoodComponent;
import com.telrivel.ramonitor.di.mood.MoodModule;
import com.telrivel.ramonitor.di.mood.MoodModule_ProvidesDialogManagerFactory;
import com.telrivel.ramonitor.di.mood.MoodModule_ProvidesMoodPresenterFactory;
import com.telrivel.ramonitor.di.othersymptoms.OtherSymptomsComponent;
import com.telrivel.ramonitor.di.othersymptoms.OtherSymptomsModule;
import com.telrivel.ramonitor.di.othersymptoms.OtherSymptomsModule_ProvidesDialogManagerFactory;
import com.telrivel.ramonitor.di.othersymptoms.OtherSymptomsModule_ProvidesOtherSymptomsPresenterFactory;
import com.telrivel.ramonitor.di.othersymptoms.OtherSymptomsModule_ProvidesRxPermissionUtilsFactory;
import com.telrivel.ramonitor.di.othersymptoms.SymptomsEditNoteComponent;
import com.telrivel.ramonitor.di.othersymptoms.SymptomsEditNoteModule;
import com.telrivel.ramonitor.di.othersymptoms.SymptomsEditNoteModule_ProvidesSymptomsEditNotePresenterFactory;
import com.telrivel.ramonitor.di.questionregistration.QuestionComponent;
import com.telrivel.ramonitor.di.questionregistration.QuestionModule;
import com.telrivel.ramonitor.di.questionregistration.QuestionModule_ProvidesQuestionPresenterFactory;
import com.telrivel.ramonitor.di.reports.ReportsComponent;
import com.telrivel.ramonitor.di.reports.ReportsModule;
import com.telrivel.ramonitor.di.reports.ReportsModule_ProvidesDialogManagerFactory;
import com.telrivel.ramonitor.di.reports.ReportsModule_ProvidesDownloadManagerFactory;
import com.telrivel.ramonitor.di.reports.ReportsModule_ProvidesReportsPresenterFactory;
import com.telrivel.ramonitor.di.reports.ReportsModule_ProvidesRxPermissionFactory;
import com.telrivel.ramonitor.di.reports.ReportsModule_ProvidesRxPermissionUtilsFactory;
import com.telrivel.ramonitor.di.reports.ReportsModule_ProvidesUserDaoFactory;
import com.telrivel.ramonitor.di.symptomforday.SymptomForDayComponent;
import com.telrivel.ramonitor.di.symptomforday.SymptomForDayModule;
import com.telrivel.ramonitor.di.symptomforday.SymptomForDayModule_ProvidesSymptomForDayPresenterFactory;
import com.telrivel.ramonitor.di.weather.WeatherComponent;
import com.telrivel.ramonitor.di.weather.WeatherModule;
import com.telrivel.ramonitor.di.weather.WeatherModule_ProvidesDialogManagerFactory;
import com.telrivel.ramonitor.di.weather.WeatherModule_ProvidesPresenterFactory;
import com.telrivel.ramonitor.network.RmApi;
import com.telrivel.ramonitor.service.RMFirebaseMessagingService;
import com.telrivel.ramonitor.service.RMFirebaseMessagingService_MembersInjector;
import com.telrivel.ramonitor.ui.abilitytofunctions.AbilityToFunctionsFragment;
import com.telrivel.ramonitor.ui.abilitytofunctions.AbilityToFunctionsFragment_MembersInjector;
import com.telrivel.ramonitor.ui.abilitytofunctions.AbilityToFunctionsPresenter;
import com.telrivel.ramonitor.ui.editsymptoms.EditSymptomsFragment;
import com.telrivel.ramonitor.ui.editsymptoms.EditSymptomsFragment_MembersInjector;
import com.telrivel.ramonitor.ui.editsymptoms.EditSymptomsPresenter;
import com.telrivel.ramonitor.ui.footjoints.FootJointsFragment;
import com.telrivel.ramonitor.ui.footjoints.FootJointsFragment_MembersInjector;
import com.telrivel.ramonitor.ui.footjoints.FootJointsPresenter;
import com.telrivel.ramonitor.ui.handjoints.HandJointsFragment;
import com.telrivel.ramonitor.ui.handjoints.HandJointsFragment_MembersInjector;
import com.telrivel.ramonitor.ui.handjoints.HandJointsPresenter;
import com.telrivel.ramonitor.ui.insights.InsightsFragment;
import com.telrivel.ramonitor.ui.jointtrouble.JointTroubleFragment;
import com.telrivel.ramonitor.ui.jointtrouble.JointTroubleFragment_MembersInjector;
import com.telrivel.ramonitor.ui.jointtrouble.JointTroublePresenter;
import com.telrivel.ramonitor.ui.othersymptoms.OtherSymptomsFragment;
import com.telrivel.ramonitor.ui.othersymptoms.OtherSymptomsFragment_MembersInjector;
import com.telrivel.ramonitor.ui.othersymptoms.OtherSymptomsPresenter;
import com.telrivel.ramonitor.ui.othersymptoms.SymptomsEditNoteFragment;
import com.telrivel.ramonitor.ui.othersymptoms.SymptomsEditNoteFragment_MembersInjector;
import com.telrivel.ramonitor.ui.othersymptoms.SymptomsEditNotePresenter;
import com.telrivel.ramonitor.ui.reports.ReportsFragment;
import com.telrivel.ramonitor.ui.reports.ReportsFragment_MembersInjector;
import com.telrivel.ramonitor.ui.reports.ReportsPresenter;
import com.telrivel.ramonitor.ui.symptomforday.SymptomForDayFragment;
import com.telrivel.ramonitor.ui.symptomforday.SymptomForDayFragment_MembersInjector;
import com.telrivel.ramonitor.ui.symptomforday.SymptomForDayPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

/**
 * Root component returned by Builder.build. It implements AppComponent in three ways: it hands out
 * the six app-level singletons, fills the Firebase messaging service's fields, and creates a new
 * subcomponent object for every plus call. Its providers are assigned once, in initialize during
 * construction, and nothing in this class reassigns them afterwards, so every subcomponent created
 * from one root sees the same six cached objects.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Context from AppModule, wrapped so AppModule is asked only once per root. The box store
   * factory, both download manager factories and several presenter factories capture this same
   * provider, so they all end up with one context object.
   */
  private Provider<Context> providesContextProvider;

  /**
   * Single BoxStore for the whole root. Its factory receives the context provider, so the store is
   * built only when something first calls get on it, using whatever context AppModule returned.
   */
  private Provider<BoxStore> providesBoxStoreProvider;

  /**
   * Shared SharedPrefersUtils instance. It feeds both API client factories, every
   * PermissionRequestUtils factory and most presenters, and many fragments receive it directly, so
   * all of them hold the same object.
   */
  private Provider<SharedPrefersUtils> providesSharedPreferencesProvider;

  /**
   * CommonApi client built from the prefs provider. It is the dependency that most presenters in
   * this file have in common, and api() returns it.
   */
  private Provider<CommonApi> providesCpmmonApiClientProvider;

  /**
   * RmApi client, also built from prefs. The joints, symptoms, mood, home, insights, reports and
   * enter-medications graphs pass it to their presenters, and rmApi() returns it.
   */
  private Provider<RmApi> providesRmApiClientProvider;

  /**
   * App-wide RxBus. The Firebase messaging service and MainActivityAbs are both injected from this
   * provider, so they hold the same bus object.
   */
  private Provider<RxBus> providesRxBusProvider;

  /**
   * Private, so the only way in is Builder.build, which has already verified that an AppModule was
   * supplied before calling this.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for building the root: call builder(), then appModule(module), then build(). If
   * appModule is never called, build throws instead of returning a component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the root providers in dependency order: context before the box store, and prefs before
   * the two API clients. Each create call captures the provider object it is given at that moment.
   * If the box store line were moved above the context line, its factory would capture null and
   * the first boxStore() call would fail. No app object is created here; creation waits for the
   * first get on each provider.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck makes the first get call AppModule and cache the result. For example, context()
    // called twice runs AppModule's provides method once and returns the same object both times.
    this.providesContextProvider =
        DoubleCheck.provider(AppModule_ProvidesContextFactory.create(builder.appModule));

    // The store opens lazily. It is not built until boxStore() or a presenter factory that takes
    // the store first calls get, and it is built at most once per root.
    this.providesBoxStoreProvider =
        DoubleCheck.provider(
            AppModule_ProvidesBoxStoreFactory.create(builder.appModule, providesContextProvider));

    // Prefs depend only on AppModule. This line could move anywhere as long as it stays above the
    // two API client lines that capture it.
    this.providesSharedPreferencesProvider =
        DoubleCheck.provider(
            AppModule_ProvidesSharedPreferencesFactory.create(builder.appModule));

    // Both API clients take this same wrapped prefs provider, so the CommonApi and RmApi clients
    // are built around one SharedPrefersUtils object, the one prefs() returns.
    this.providesCpmmonApiClientProvider =
        DoubleCheck.provider(
            AppModule_ProvidesCpmmonApiClientFactory.create(
                builder.appModule, providesSharedPreferencesProvider));

    this.providesRmApiClientProvider =
        DoubleCheck.provider(
            AppModule_ProvidesRmApiClientFactory.create(
                builder.appModule, providesSharedPreferencesProvider));

    // The bus has no graph dependencies, only AppModule. The Firebase service injector and
    // MainActivityAbs injection are the two places in this file that read it.
    this.providesRxBusProvider =
        DoubleCheck.provider(AppModule_ProvidesRxBusFactory.create(builder.appModule));
  }

  /**
   * context() through rxBus() each call get on a root provider. The first call may build the
   * object, for example boxStore() opening the store through AppModule. Every later call, from any
   * caller or subcomponent, returns that same instance.
   */
  @Override
  public Context context() {
    return providesContextProvider.get();
  }

  @Override
  public BoxStore boxStore() {
    return providesBoxStoreProvider.get();
  }

  /**
   * Returns the object held by providesCpmmonApiClientProvider. It is the same CommonApi instance
   * every subcomponent passes to its presenter factories.
   */
  @Override
  public CommonApi api() {
    return providesCpmmonApiClientProvider.get();
  }

  @Override
  public RmApi rmApi() {
    return providesRmApiClientProvider.get();
  }

  /**
   * Returns the same SharedPrefersUtils that the two API clients were constructed with and that
   * fragments receive through their prefs fields.
   */
  @Override
  public SharedPrefersUtils prefs() {
    return providesSharedPreferencesProvider.get();
  }

  @Override
  public RxBus rxBus() {
    return providesRxBusProvider.get();
  }

  /**
   * The service needs only root bindings, the bus and prefs, so it is injected here directly
   * instead of through a subcomponent.
   */
  @Override
  public void inject(RMFirebaseMessagingService service) {
    injectRMFirebaseMessagingService(service);
  }

  /**
   * Each plus method rejects a null module with a NullPointerException from Preconditions, then
   * builds a new subcomponent; nothing is cached between calls. For example, calling
   * plus(splashModule) twice and then presenterSplash() on each result gives two different
   * SplashPresenter objects. Calling presenterSplash() twice on one result gives the same
   * presenter both times.
   */
  @Override
  public SplashComponent plus(SplashModule splashModule) {
    Preconditions.checkNotNull(splashModule);
    return new SplashComponentImpl(splashModule);
  }

  /**
   * In the login graph, the presenter and the fragment are both fed from one wrapped dialog
   * manager provider, so on one component object they share a single DialogManager.
   */
  @Override
  public LoginComponent plus(LoginModule loginModule) {
    Preconditions.checkNotNull(loginModule);
    return new LoginComponentImpl(loginModule);
  }

  /**
   * RegistrationPresenter also receives the root Context provider, in addition to the box store,
   * CommonApi, prefs and the local dialog manager.
   */
  @Override
  public RegistrationComponent plus(RegistrationModule registrationModule) {
    Preconditions.checkNotNull(registrationModule);
    return new RegistrationComponentImpl(registrationModule);
  }

  /**
   * The home graph builds its own weather API client and fused location client from HomeModule. A
   * new plus(HomeModule) call therefore yields new ones instead of reusing the previous
   * component's.
   */
  @Override
  public HomeComponent plus(HomeModule homeModule) {
    Preconditions.checkNotNull(homeModule);
    return new HomeComponentImpl(homeModule);
  }

  /**
   * Terms, like Splash, ResetPassword, RestorePassword, Avatar, Inspiration and Question, needs
   * only its module and the root CommonApi provider to build its presenter.
   */
  @Override
  public TermsComponent plus(TermsModule termsModule) {
    Preconditions.checkNotNull(termsModule);
    return new TermsComponentImpl(termsModule);
  }

  @Override
  public ResetPasswordComponent plus(ResetPasswordModule resetPasswordModule) {
    Preconditions.checkNotNull(resetPasswordModule);
    return new ResetPasswordComponentImpl(resetPasswordModule);
  }

  /**
   * The main graph serves MainActivityAbs. Its interface getter is named presenterHome, but it
   * returns the MainPresenter cached in MainComponentImpl.
   */
  @Override
  public MainComponent plus(MainModule mainModule) {
    Preconditions.checkNotNull(mainModule);
    return new MainComponentImpl(mainModule);
  }

  @Override
  public FeedbackComponent plus(FeedbackModule feedbackModule) {
    Preconditions.checkNotNull(feedbackModule);
    return new FeedbackComponentImpl(feedbackModule);
  }

  /**
   * The doctor graph hands the fragment all three of its local bindings: the presenter, the dialog
   * manager and the permission helper.
   */
  @Override
  public DoctorComponent plus(DoctorModule doctorModule) {
    Preconditions.checkNotNull(doctorModule);
    return new DoctorComponentImpl(doctorModule);
  }

  /**
   * One ProfileComponent serves two fragment types, profile and edit-profile. Both are injected
   * from the same component object and share its dialog manager and permission objects.
   */
  @Override
  public ProfileComponent plus(ProfileModule profileModule) {
    Preconditions.checkNotNull(profileModule);
    return new ProfileComponentImpl(profileModule);
  }

  @Override
  public AvatarComponent plus(AvatarModule avatarModule) {
    Preconditions.checkNotNull(avatarModule);
    return new AvatarComponentImpl(avatarModule);
  }

  @Override
  public ChangePasswordComponent plus(ChangePasswordModule changePasswordModule) {
    Preconditions.checkNotNull(changePasswordModule);
    return new ChangePasswordComponentImpl(changePasswordModule);
  }

  /**
   * CommunityComponentImpl creates its own RepositoryModule internally, so callers supply only the
   * CommunityModule, the same as for any other plus method.
   */
  @Override
  public CommunityComponent plus(CommunityModule communityModule) {
    Preconditions.checkNotNull(communityModule);
    return new CommunityComponentImpl(communityModule);
  }

  @Override
  public PostConversationComponent plus(PostConversationModule postConversationModule) {
    Preconditions.checkNotNull(postConversationModule);
    return new PostConversationComponentImpl(postConversationModule);
  }

  @Override
  public ConversationComponent plus(ConversationModule conversationModule) {
    Preconditions.checkNotNull(conversationModule);
    return new ConversationComponentImpl(conversationModule);
  }

  @Override
  public ReplyComponent plus(ReplyModule replyModule) {
    Preconditions.checkNotNull(replyModule);
    return new ReplyComponentImpl(replyModule);
  }

  /**
   * Like Community, this graph builds its own RepositoryModule. The caller passes only the
   * ProfileConversationModule.
   */
  @Override
  public ProfileConversationComponent plus(ProfileConversationModule profileConversationModule) {
    Preconditions.checkNotNull(profileConversationModule);
    return new ProfileConversationComponentImpl(profileConversationModule);
  }

  /**
   * One NewsComponent injects both the news list and the favourite news fragment, each with its
   * own presenter type.
   */
  @Override
  public NewsComponent plus(NewsModule newsModule) {
    Preconditions.checkNotNull(newsModule);
    return new NewsComponentImpl(newsModule);
  }

  @Override
  public DoctorMessageComponent plus(DoctorMessageModule doctorMessageModule) {
    Preconditions.checkNotNull(doctorMessageModule);
    return new DoctorMessageComponentImpl(doctorMessageModule);
  }

  @Override
  public InspirationComponent plus(InspirationModule inspirationModule) {
    Preconditions.checkNotNull(inspirationModule);
    return new InspirationComponentImpl(inspirationModule);
  }

  @Override
  public InspirationMessagesComponent plus(InspirationMessagesModule inspirationMessagesModule) {
    Preconditions.checkNotNull(inspirationMessagesModule);
    return new InspirationMessagesComponentImpl(inspirationMessagesModule);
  }

  @Override
  public SurveyComponent plus(SurveyModule surveyModule) {
    Preconditions.checkNotNull(surveyModule);
    return new SurveyComponentImpl(surveyModule);
  }

  /**
   * The notes graph is one of the two here that build a DownloadManager from the root context;
   * Reports is the other.
   */
  @Override
  public NotesPartComponent plus(NotesPartModule notesPartModule) {
    Preconditions.checkNotNull(notesPartModule);
    return new NotesPartComponentImpl(notesPartModule);
  }

  @Override
  public NoteEditComponent plus(NoteEditModule noteEditModule) {
    Preconditions.checkNotNull(noteEditModule);
    return new NoteEditComponentImpl(noteEditModule);
  }

  @Override
  public InviteDoctorComponent plus(InviteDoctorModule inviteDoctorModule) {
    Preconditions.checkNotNull(inviteDoctorModule);
    return new InviteDoctorComponentImpl(inviteDoctorModule);
  }

  @Override
  public SearchDoctorComponent plus(SearchDoctorModule searchDoctorModule) {
    Preconditions.checkNotNull(searchDoctorModule);
    return new SearchDoctorComponentImpl(searchDoctorModule);
  }

  @Override
  public MedicationsComponent plus(MedicationsModule medicationsModule) {
    Preconditions.checkNotNull(medicationsModule);
    return new MedicationsComponentImpl(medicationsModule);
  }

  @Override
  public CreateMedicationComponent plus(CreateMedicationModule createMedicationModule) {
    Preconditions.checkNotNull(createMedicationModule);
    return new CreateMedicationComponentImpl(createMedicationModule);
  }

  /**
   * Returns the ramonitor-specific EnterMedicationsComponentRa. Its presenter receives both API
   * clients, and its inject method takes the shared EnterMedicationsFragmentAbs type.
   */
  @Override
  public EnterMedicationsComponentRa plus(EnterMedicationsModuleRa enterMedicationsModuleRa) {
    Preconditions.checkNotNull(enterMedicationsModuleRa);
    return new EnterMedicationsComponentRaImpl(enterMedicationsModuleRa);
  }

  @Override
  public RestorePasswordComponent plus(RestorePasswordModule restorePasswordModule) {
    Preconditions.checkNotNull(restorePasswordModule);
    return new RestorePasswordComponentImpl(restorePasswordModule);
  }

  @Override
  public ChooseTutorialComponent plus(ChooseTutorialModule chooseTutorialModule) {
    Preconditions.checkNotNull(chooseTutorialModule);
    return new ChooseTutorialComponentImpl(chooseTutorialModule);
  }

  @Override
  public TutorialComponent plus(TutorialModule tutorialModule) {
    Preconditions.checkNotNull(tutorialModule);
    return new TutorialComponentImpl(tutorialModule);
  }

  @Override
  public WeatherComponent plus(WeatherModule weatherModule) {
    Preconditions.checkNotNull(weatherModule);
    return new WeatherComponentImpl(weatherModule);
  }

  @Override
  public MoodComponent plus(MoodModule moodModule) {
    Preconditions.checkNotNull(moodModule);
    return new MoodComponentImpl(moodModule);
  }

  /**
   * Third graph that builds its own RepositoryModule for the community repository chain, together
   * with Community and ProfileConversation.
   */
  @Override
  public ReportPostComponent plus(ReportPostModule reportPostModule) {
    Preconditions.checkNotNull(reportPostModule);
    return new ReportPostComponentImpl(reportPostModule);
  }

  /**
   * JointTrouble, like Home and EditSymptoms, has its own DarkSkyApi client cached per component
   * object instead of one shared from the root.
   */
  @Override
  public JointTroubleComponent plus(JointTroubleModule jointTroubleModule) {
    Preconditions.checkNotNull(jointTroubleModule);
    return new JointTroubleComponentImpl(jointTroubleModule);
  }

  @Override
  public HandJointsComponent plus(HandJointsModule handJointsModule) {
    Preconditions.checkNotNull(handJointsModule);
    return new HandJointsComponentImpl(handJointsModule);
  }

  @Override
  public FootJointsComponent plus(FootJointsModule footJointsModule) {
    Preconditions.checkNotNull(footJointsModule);
    return new FootJointsComponentImpl(footJointsModule);
  }

  @Override
  public AbilityToFunctionsComponent plus(AbilityToFunctionsModule abilityToFunctionsModule) {
    Preconditions.checkNotNull(abilityToFunctionsModule);
    return new AbilityToFunctionsComponentImpl(abilityToFunctionsModule);
  }

  @Override
  public OtherSymptomsComponent plus(OtherSymptomsModule otherSymptomsModule) {
    Preconditions.checkNotNull(otherSymptomsModule);
    return new OtherSymptomsComponentImpl(otherSymptomsModule);
  }

  @Override
  public SymptomsEditNoteComponent plus(SymptomsEditNoteModule symptomsEditNoteModule) {
    Preconditions.checkNotNull(symptomsEditNoteModule);
    return new SymptomsEditNoteComponentImpl(symptomsEditNoteModule);
  }

  /**
   * The edit-symptoms graph has the largest presenter factory in this file, with nine dependency
   * providers from both the root and the local graph.
   */
  @Override
  public EditSymptomsComponent plus(EditSymptomsModule editSymptomsModule) {
    Preconditions.checkNotNull(editSymptomsModule);
    return new EditSymptomsComponentImpl(editSymptomsModule);
  }

  @Override
  public SymptomForDayComponent plus(SymptomForDayModule symptomForDayModule) {
    Preconditions.checkNotNull(symptomForDayModule);
    return new SymptomForDayComponentImpl(symptomForDayModule);
  }

  /**
   * The reports graph builds its own UserDao through ReportsModule instead of the RepositoryModule
   * used by the community graphs.
   */
  @Override
  public ReportsComponent plus(ReportsModule reportsModule) {
    Preconditions.checkNotNull(reportsModule);
    return new ReportsComponentImpl(reportsModule);
  }

  @Override
  public QuestionComponent plus(QuestionModule questionModule) {
    Preconditions.checkNotNull(questionModule);
    return new QuestionComponentImpl(questionModule);
  }

  /**
   * InsightsComponent's injection method is named injectFragment rather than inject, and it takes
   * the concrete InsightsFragment.
   */
  @Override
  public InsightsComponent plus(InsightsModule insightsModule) {
    Preconditions.checkNotNull(insightsModule);
    return new InsightsComponentImpl(insightsModule);
  }

  /**
   * Sets the bus first and then prefs. Both values come from root DoubleCheck providers, so a
   * second service instance injected later receives the same two objects. Returns the instance it
   * was given.
   */
  private RMFirebaseMessagingService injectRMFirebaseMessagingService(
      RMFirebaseMessagingService instance) {
    RMFirebaseMessagingService_MembersInjector.injectRxBus(instance, providesRxBusProvider.get());
    RMFirebaseMessagingService_MembersInjector.injectPrefs(
        instance, providesSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Collects the single required AppModule before the root is constructed. build does not clear
   * the field, so two build calls on one builder give two roots that share the module object but
   * keep separate provider caches.
   */
  public static final class Builder {
    /**
     * Stays null until appModule() is called; build checks for exactly that case.
     */
    private AppModule appModule;

    /**
     * Private, so builders are obtained only through DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * Rejects null immediately with a NullPointerException rather than waiting for build. A second
     * call replaces the earlier module, and the method returns this for chaining.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Throws IllegalStateException naming AppModule's canonical class name if no module was set.
     * Otherwise it constructs the root, which runs initialize straight away.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }

  /**
   * Graph for the splash activity. It holds one SplashPresenter per component object, built from
   * SplashModule and the root CommonApi. The activity additionally receives the root prefs.
   */
  private final class SplashComponentImpl implements SplashComponent {
    /**
     * Wrapped in DoubleCheck, so the presenter injected into the activity and the one
     * presenterSplash() returns are the same object.
     */
    private Provider<SplashPresenter> providesSplashPresenterProvider;

    private SplashComponentImpl(SplashModule splashModule) {
      initialize(splashModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SplashModule splashModule) {

      // The presenter factory captures the root API provider through DaggerAppComponent.this. The
      // API client is therefore shared with every other graph, not rebuilt per splash.
      this.providesSplashPresenterProvider =
          DoubleCheck.provider(
              SplashModule_ProvidesSplashPresenterFactory.create(
                  splashModule, DaggerAppComponent.this.providesCpmmonApiClientProvider));
    }

    /**
     * On this graph, this call is what fills the activity's presenter and prefs fields.
     */
    @Override
    public void inject(SplashActivityAbs presenterActivity) {
      injectSplashActivityAbs(presenterActivity);
    }

    @Override
    public SplashPresenter presenterSplash() {
      return providesSplashPresenterProvider.get();
    }

    /**
     * The presenter comes from this subcomponent's cache. The prefs come straight from the root,
     * so they are the same object the API clients were built with.
     */
    private SplashActivityAbs injectSplashActivityAbs(SplashActivityAbs instance) {
      SplashActivityAbs_MembersInjector.injectMPresenter(
          instance, providesSplashPresenterProvider.get());
      SplashActivityAbs_MembersInjector.injectMPrefs(
          instance, DaggerAppComponent.this.providesSharedPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Per-login-screen graph. The dialog manager is assigned before the presenter, because the
   * presenter factory captures the dialog manager provider.
   */
  private final class LoginComponentImpl implements LoginComponent {
    /**
     * One DialogManager per component object, read by both the presenter factory and the fragment
     * injection, so the two see one instance.
     */
    private Provider<DialogManager> providesDialogManagerProvider;

    private Provider<LoginPresenter> providesLoginPresenterProvider;

    private LoginComponentImpl(LoginModule loginModule) {
      initialize(loginModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LoginModule loginModule) {

      // Must stay above the presenter line. If the order were reversed, the presenter factory
      // would capture a null provider and fail when the presenter is first built.
      this.providesDialogManagerProvider =
          DoubleCheck.provider(LoginModule_ProvidesDialogManagerFactory.create(loginModule));

      // The presenter takes the root box store, prefs and CommonApi plus the local dialog manager.
      // Building it on first get also builds any of those not yet created.
      this.providesLoginPresenterProvider =
          DoubleCheck.provider(
              LoginModule_ProvidesLoginPresenterFactory.create(
                  loginModule,
                  DaggerAppComponent.this.providesBoxStoreProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider,
                  providesDialogManagerProvider));
    }

    @Override
    public void inject(LoginFragmentAbs presenterFragment) {
      injectLoginFragmentAbs(presenterFragment);
    }

    @Override
    public LoginPresenter presenterLogin() {
      // Returns the cached presenter, the same object the fragment receives if it was injected
      // from this component object.
      return providesLoginPresenterProvider.get();
    }

    /**
     * Both values come from cached providers, so the fragment's dialog manager is the one its
     * presenter was built with.
     */
    private LoginFragmentAbs injectLoginFragmentAbs(LoginFragmentAbs instance) {
      LoginFragmentAbs_MembersInjector.injectMDialogManager(
          instance, providesDialogManagerProvider.get());
      LoginFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesLoginPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Per-registration-screen graph. The dialog manager is passed only to the presenter; the
   * fragment is injected with the presenter and the root prefs.
   */
  private final class RegistrationComponentImpl implements RegistrationComponent {
    private Provider<DialogManager> providesDialogManagerProvider;

    private Provider<RegistrationPresenter> providesRegistrationPresenterProvider;

    private RegistrationComponentImpl(RegistrationModule registrationModule) {
      initialize(registrationModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RegistrationModule registrationModule) {

      // Assigned first because the presenter factory below captures this field.
      this.providesDialogManagerProvider =
          DoubleCheck.provider(
              RegistrationModule_ProvidesDialogManagerFactory.create(registrationModule));

      // Besides the usual root bindings, this presenter receives the root Context provider as its
      // last argument.
      this.providesRegistrationPresenterProvider =
          DoubleCheck.provider(
              RegistrationModule_ProvidesRegistrationPresenterFactory.create(
                  registrationModule,
                  DaggerAppComponent.this.providesBoxStoreProvider,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  providesDialogManagerProvider,
                  DaggerAppComponent.this.providesContextProvider));
    }

    @Override
    public void inject(RegistrationFragmentAbs presenterFragment) {
      injectRegistrationFragmentAbs(presenterFragment);
    }

    @Override
    public RegistrationPresenter presenterRegistration() {
      return providesRegistrationPresenterProvider.get();
    }

    /**
     * The prefs object set here is the root one, identical to what prefs() and the API clients
     * hold.
     */
    private RegistrationFragmentAbs injectRegistrationFragmentAbs(RegistrationFragmentAbs instance) {
      RegistrationFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesRegistrationPresenterProvider.get());
      RegistrationFragmentAbs_MembersInjector.injectPrefs(
          instance, DaggerAppComponent.this.providesSharedPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Home screen graph. It caches the weather API, fused location client, dialog manager and
   * permission helper per component object, and all of them feed one HomePresenterCommon. The
   * fragment itself is injected only with that presenter.
   */
  private final class HomeComponentImpl implements HomeComponent {
    private Provider<DialogManager> providesDialogManagerProvider;

    /**
     * Comes from HomeModule, not the root, so each Home component object gets its own DarkSkyApi
     * client.
     */
    private Provider<DarkSkyApi> providesDarkSkyApiProvider;

    /**
     * FusedLocationProviderClient from HomeModule. Only the presenter factory reads it, so it is
     * created when the presenter is first built.
     */
    private Provider<FusedLocationProviderClient> providesLocationProvider;

    /**
     * Permission helper built from the root prefs and this graph's dialog manager.
     */
    private Provider<PermissionRequestUtils> providesRxPermissionUtilsProvider;

    private Provider<HomePresenterCommon> providesHomePresenterProvider;

    private HomeComponentImpl(HomeModule homeModule) {
      initialize(homeModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final HomeModule homeModule) {

      // The weather and location lines have no local dependencies. Their position matters only
      // relative to the presenter line, which captures them.
      this.providesDarkSkyApiProvider =
          DoubleCheck.provider(HomeModule_ProvidesDarkSkyApiFactory.create(homeModule));

      this.providesLocationProvider =
          DoubleCheck.provider(HomeModule_ProvidesLocationProviderFactory.create(homeModule));

      // Must precede the permission helper line, whose factory captures this provider.
      this.providesDialogManagerProvider =
          DoubleCheck.provider(HomeModule_ProvidesDialogManagerFactory.create(homeModule));

      this.providesRxPermissionUtilsProvider =
          DoubleCheck.provider(
              HomeModule_ProvidesRxPermissionUtilsFactory.create(
                  homeModule,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  providesDialogManagerProvider));

      // Eight dependency providers besides the module: five root bindings, including both API
      // clients, and three local ones. The first presenterHome() or inject call builds the
      // presenter and any helper it needs that is not yet built, including the dialog manager
      // through the permission helper.
      this.providesHomePresenterProvider =
          DoubleCheck.provider(
              HomeModule_ProvidesHomePresenterFactory.create(
                  homeModule,
                  DaggerAppComponent.this.providesContextProvider,
                  DaggerAppComponent.this.providesBoxStoreProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider,
                  providesDarkSkyApiProvider,
                  providesLocationProvider,
                  providesRxPermissionUtilsProvider,
                  DaggerAppComponent.this.providesRmApiClientProvider));
    }

    @Override
    public void inject(HomeFragmentAbs presenterFragment) {
      injectHomeFragmentAbs(presenterFragment);
    }

    @Override
    public HomePresenterCommon presenterHome() {
      return providesHomePresenterProvider.get();
    }

    /**
     * Only the presenter field is set on the fragment; none of the local helpers is injected into
     * it directly.
     */
    private HomeFragmentAbs injectHomeFragmentAbs(HomeFragmentAbs instance) {
      HomeFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesHomePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Terms screen graph: a single cached presenter built from TermsModule and the root CommonApi,
   * injected into the fragment and returned by presenterTerms.
   */
  private final class TermsComponentImpl implements TermsComponent {
    private Provider<TermsPresenter> providesTermsPresenterProvider;

    private TermsComponentImpl(TermsModule termsModule) {
      initialize(termsModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TermsModule termsModule) {

      // The root API provider is read through the outer instance, so no extra client is created
      // for this screen.
      this.providesTermsPresenterProvider =
          DoubleCheck.provider(
              TermsModule_ProvidesTermsPresenterFactory.create(
                  termsModule, DaggerAppComponent.this.providesCpmmonApiClientProvider));
    }

    @Override
    public void inject(TermsFragmentAbs presenterFragment) {
      injectTermsFragmentAbs(presenterFragment);
    }

    @Override
    public TermsPresenter presenterTerms() {
      return providesTermsPresenterProvider.get();
    }

    private TermsFragmentAbs injectTermsFragmentAbs(TermsFragmentAbs instance) {
      TermsFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesTermsPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Reset-password graph with a single cached presenter that depends only on the root CommonApi.
   */
  private final class ResetPasswordComponentImpl implements ResetPasswordComponent {
    private Provider<ResetPasswordPresenter> providesResetPasswordPresenterProvider;

    private ResetPasswordComponentImpl(ResetPasswordModule resetPasswordModule) {
      initialize(resetPasswordModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ResetPasswordModule resetPasswordModule) {

      this.providesResetPasswordPresenterProvider =
          DoubleCheck.provider(
              ResetPasswordModule_ProvidesResetPasswordPresenterFactory.create(
                  resetPasswordModule, DaggerAppComponent.this.providesCpmmonApiClientProvider));
    }

    @Override
    public void inject(ResetPasswordFragmentAbs presenterFragment) {
      injectResetPasswordFragmentAbs(presenterFragment);
    }

    @Override
    public ResetPasswordPresenter presenterResetPassword() {
      // Same cached object that injectResetPasswordFragmentAbs puts into the fragment.
      return providesResetPasswordPresenterProvider.get();
    }

    private ResetPasswordFragmentAbs injectResetPasswordFragmentAbs(
        ResetPasswordFragmentAbs instance) {
      ResetPasswordFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesResetPasswordPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Main activity graph. The getter named presenterHome returns the MainPresenter cached here, and
   * the activity also receives the root bus.
   */
  private final class MainComponentImpl implements MainComponent {
    private Provider<MainPresenter> providesMainPresenterProvider;

    private MainComponentImpl(MainModule mainModule) {
      initialize(mainModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainModule mainModule) {

      // The presenter takes the root box store, prefs and CommonApi; this graph has no local
      // helpers.
      this.providesMainPresenterProvider =
          DoubleCheck.provider(
              MainModule_ProvidesMainPresenterFactory.create(
                  mainModule,
                  DaggerAppComponent.this.providesBoxStoreProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider));
    }

    @Override
    public void inject(MainActivityAbs presenterActivity) {
      injectMainActivityAbs(presenterActivity);
    }

    @Override
    public MainPresenter presenterHome() {
      return providesMainPresenterProvider.get();
    }

    /**
     * Sets the presenter and then the root bus. The bus is the same object the Firebase messaging
     * service receives.
     */
    private MainActivityAbs injectMainActivityAbs(MainActivityAbs instance) {
      MainActivityAbs_MembersInjector.injectMPresenter(
          instance, providesMainPresenterProvider.get());
      MainActivityAbs_MembersInjector.injectRxBus(instance, DaggerAppComponent.this.providesRxBusProvider.get());
      return instance;
    }
  }

  /**
   * Feedback screen graph. Here the presenter is not given the dialog manager, so the two local
   * bindings are independent and their order in initialize has no effect.
   */
  private final class FeedbackComponentImpl implements FeedbackComponent {
    private Provider<FeedbackPresenter> providesFeedbackPresenterProvider;

    private Provider<DialogManager> providesDialogManagerProvider;

    private FeedbackComponentImpl(FeedbackModule feedbackModule) {
      initialize(feedbackModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FeedbackModule feedbackModule) {

      // Assigned before the dialog manager, which works only because this factory does not capture
      // it.
      this.providesFeedbackPresenterProvider =
          DoubleCheck.provider(
              FeedbackModule_ProvidesFeedbackPresenterFactory.create(
                  feedbackModule,
                  DaggerAppComponent.this.providesBoxStoreProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider));

      this.providesDialogManagerProvider =
          DoubleCheck.provider(FeedbackModule_ProvidesDialogManagerFactory.create(feedbackModule));
    }

    @Override
    public void inject(FeedbackFragmentAbs presenterFragment) {
      injectFeedbackFragmentAbs(presenterFragment);
    }

    @Override
    public FeedbackPresenter presenterFeedback() {
      return providesFeedbackPresenterProvider.get();
    }

    /**
     * In this graph only the fragment receives this DialogManager; the presenter was built without
     * it.
     */
    private FeedbackFragmentAbs injectFeedbackFragmentAbs(FeedbackFragmentAbs instance) {
      FeedbackFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesFeedbackPresenterProvider.get());
      FeedbackFragmentAbs_MembersInjector.injectDialogManager(
          instance, providesDialogManagerProvider.get());
      return instance;
    }
  }

  /**
   * Doctor screen graph. The fragment is injected with all three local bindings, and the
   * permission helper was built with the same dialog manager the fragment receives.
   */
  private final class DoctorComponentImpl implements DoctorComponent {
    private Provider<DoctorPresenter> providesDoctorPresenterProvider;

    private Provider<DialogManager> providesDialogManagerProvider;

    private Provider<PermissionRequestUtils> providesRxPermissionUtilsProvider;

    private DoctorComponentImpl(DoctorModule doctorModule) {
      initialize(doctorModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DoctorModule doctorModule) {

      // The presenter has no local dependencies, so it can sit above the dialog manager line; the
      // permission helper cannot.
      this.providesDoctorPresenterProvider =
          DoubleCheck.provider(
              DoctorModule_ProvidesDoctorPresenterFactory.create(
                  doctorModule,
                  DaggerAppComponent.this.providesBoxStoreProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider));

      this.providesDialogManagerProvider =
          DoubleCheck.provider(DoctorModule_ProvidesDialogManagerFactory.create(doctorModule));

      // Relies on providesDialogManagerProvider being set by the line above, and on the root
      // prefs.
      this.providesRxPermissionUtilsProvider =
          DoubleCheck.provider(
              DoctorModule_ProvidesRxPermissionUtilsFactory.create(
                  doctorModule,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  providesDialogManagerProvider));
    }

    @Override
    public void inject(DoctorFragmentAbs presenterFragment) {
      injectDoctorFragmentAbs(presenterFragment);
    }

    @Override
    public DoctorPresenter presenterDoctor() {
      return providesDoctorPresenterProvider.get();
    }

    /**
     * Three injections from cached providers. The DialogManager given to the fragment is the same
     * object that was passed in to build its PermissionRequestUtils.
     */
    private DoctorFragmentAbs injectDoctorFragmentAbs(DoctorFragmentAbs instance) {
      DoctorFragmentAbs_MembersInjector.injectMPresenter(instance, providesDoctorPresenterProvider.get());
      DoctorFragmentAbs_MembersInjector.injectMDialogManager(instance, providesDialogManagerProvider.get());
      DoctorFragmentAbs_MembersInjector.injectMPermissions(instance, providesRxPermissionUtilsProvider.get());
      return instance;
    }
  }

  /**
   * Serves both the profile and the edit-profile fragments. Injected from one component object,
   * they share one DialogManager, RxPermissions and PermissionRequestUtils while each gets its own
   * presenter.
   */
  private final class ProfileComponentImpl implements ProfileComponent {
    private Provider<DialogManager> providesDialogManagerProvider;

    /**
     * RxPermissions from ProfileModule. It is passed to both the permission helper and
     * ProfilePresenter, so those two use one object.
     */
    private Provider<RxPermissions> providesRxPermissionsProvider;

    private Provider<PermissionRequestUtils> providesRxPermissionUtilsProvider;

    private Provider<ProfilePresenter> providesProfilePresenterProvider;

    private Provider<EditProfilePresenter> providesEditProfilePresenterProvider;

    private ProfileComponentImpl(ProfileModule profileModule) {
      initialize(profileModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ProfileModule profileModule) {

      // The order is forced here: the dialog manager and RxPermissions come first, then the helper
      // that takes both, then the two presenters that take the helper.
      this.providesDialogManagerProvider =
          DoubleCheck.provider(ProfileModule_ProvidesDialogManagerFactory.create(profileModule));

      this.providesRxPermissionsProvider =
          DoubleCheck.provider(ProfileModule_ProvidesRxPermissionsFactory.create(profileModule));

      this.providesRxPermissionUtilsProvider =
          DoubleCheck.provider(
              ProfileModule_ProvidesRxPermissionUtilsFactory.create(
                  profileModule,
                  providesRxPermissionsProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  providesDialogManagerProvider));

      // ProfilePresenter receives the raw RxPermissions as well as the helper built from it, along
      // with context, box store, prefs and CommonApi.
      this.providesProfilePresenterProvider =
          DoubleCheck.provider(
              ProfileModule_ProvidesProfilePresenterFactory.create(
                  profileModule,
                  DaggerAppComponent.this.providesContextProvider,
                  DaggerAppComponent.this.providesBoxStoreProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  providesDialogManagerProvider,
                  providesRxPermissionsProvider,
                  providesRxPermissionUtilsProvider,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider));

      // EditProfilePresenter takes the helper but not RxPermissions directly, and it receives the
      // root context as its last argument.
      this.providesEditProfilePresenterProvider =
          DoubleCheck.provider(
              ProfileModule_ProvidesEditProfilePresenterFactory.create(
                  profileModule,
                  DaggerAppComponent.this.providesBoxStoreProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  providesDialogManagerProvider,
                  providesRxPermissionUtilsProvider,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider,
                  DaggerAppComponent.this.providesContextProvider));
    }

    @Override
    public void inject(ProfileFragmentAbs presenterFragment) {
      injectProfileFragmentAbs(presenterFragment);
    }

    /**
     * Overloads of inject are chosen by the argument's compile-time type, so a caller holding an
     * EditProfileFragmentAbs reference reaches this one.
     */
    @Override
    public void inject(EditProfileFragmentAbs presenterFragment) {
      injectEditProfileFragmentAbs(presenterFragment);
    }

    @Override
    public ProfilePresenter presenterProfile() {
      return providesProfilePresenterProvider.get();
    }

    @Override
    public EditProfilePresenter presenterEditProfile() {
      return providesEditProfilePresenterProvider.get();
    }

    /**
     * Both profile fragments get the root prefs. Only the presenter field differs between the two
     * injection methods.
     */
    private ProfileFragmentAbs injectProfileFragmentAbs(ProfileFragmentAbs instance) {
      ProfileFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesProfilePresenterProvider.get());
      ProfileFragmentAbs_MembersInjector.injectMPrefs(
          instance, DaggerAppComponent.this.providesSharedPreferencesProvider.get());
      return instance;
    }

    private EditProfileFragmentAbs injectEditProfileFragmentAbs(EditProfileFragmentAbs instance) {
      EditProfileFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesEditProfilePresenterProvider.get());
      EditProfileFragmentAbs_MembersInjector.injectMPrefs(
          instance, DaggerAppComponent.this.providesSharedPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Avatar picker graph: one cached presenter built from AvatarModule and the root CommonApi.
   */
  private final class AvatarComponentImpl implements AvatarComponent {
    /**
     * Holds the AvatarsPresenter provider; presenterAvatars and the fragment injection both read
     * this one field.
     */
    private Provider<AvatarsPresenter> providesDoctorPresenterProvider;

    private AvatarComponentImpl(AvatarModule avatarModule) {
      initialize(avatarModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AvatarModule avatarModule) {

      this.providesDoctorPresenterProvider =
          DoubleCheck.provider(
              AvatarModule_ProvidesDoctorPresenterFactory.create(
                  avatarModule, DaggerAppComponent.this.providesCpmmonApiClientProvider));
    }

    @Override
    public void inject(AvatarsFragmentAbs presenterFragment) {
      injectAvatarsFragmentAbs(presenterFragment);
    }

    @Override
    public AvatarsPresenter presenterAvatars() {
      return providesDoctorPresenterProvider.get();
    }

    private AvatarsFragmentAbs injectAvatarsFragmentAbs(AvatarsFragmentAbs instance) {
      AvatarsFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesDoctorPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Change-password graph. Its presenter captures the dialog manager, while the fragment is
   * injected with the presenter only.
   */
  private final class ChangePasswordComponentImpl implements ChangePasswordComponent {
    /**
     * Declared above the dialog manager but assigned after it. Field declaration order is
     * irrelevant; only the assignment order in initialize matters.
     */
    private Provider<ChangePasswordPresenter> providesChangePasswordPresenterProvider;

    private Provider<DialogManager> providesDialogManagerProvider;

    private ChangePasswordComponentImpl(ChangePasswordModule changePasswordModule) {
      initialize(changePasswordModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChangePasswordModule changePasswordModule) {

      this.providesDialogManagerProvider =
          DoubleCheck.provider(
              ChangePasswordModule_ProvidesDialogManagerFactory.create(changePasswordModule));

      // Receives the local dialog manager before the root CommonApi, matching this factory's
      // create signature.
      this.providesChangePasswordPresenterProvider =
          DoubleCheck.provider(
              ChangePasswordModule_ProvidesChangePasswordPresenterFactory.create(
                  changePasswordModule,
                  providesDialogManagerProvider,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider));
    }

    @Override
    public void inject(ChangePasswordFragmentAbs presenterFragment) {
      injectChangePasswordFragmentAbs(presenterFragment);
    }

    @Override
    public ChangePasswordPresenter presenterChangePassword() {
      return providesChangePasswordPresenterProvider.get();
    }

    private ChangePasswordFragmentAbs injectChangePasswordFragmentAbs(
        ChangePasswordFragmentAbs instance) {
      ChangePasswordFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesChangePasswordPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Community screen graph. The DAO and repository bindings here are not wrapped in DoubleCheck,
   * so each get on them calls the module's provides method again. The cached presenter makes that
   * call once, when it is first built.
   */
  private final class CommunityComponentImpl implements CommunityComponent {
    /**
     * Created with new, so RepositoryModule needs a no-argument constructor and receives no
     * configuration from the caller.
     */
    private final RepositoryModule repositoryModule;

    private Provider<CommunityPresenter> providesCommunityPresenterProvider;

    private Provider<CommunityRepository> providesCommunityRepositoryProvider;

    private Provider<UserDao> providesUserDaoProvider;

    private Provider<DialogManager> providesDialogManagerProvider;

    private CommunityComponentImpl(CommunityModule communityModule) {
      // Must be set before initialize runs, because the repository factories in it capture this
      // field.
      this.repositoryModule = new RepositoryModule();
      initialize(communityModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CommunityModule communityModule) {

      // Not wrapped: every get calls RepositoryModule's provides method with the root box store
      // and prefs.
      this.providesUserDaoProvider =
          RepositoryModule_ProvidesUserDaoFactory.create(
              repositoryModule,
              DaggerAppComponent.this.providesBoxStoreProvider,
              DaggerAppComponent.this.providesSharedPreferencesProvider);

      // Also not wrapped. Every repository get first asks the DAO provider, so two repository gets
      // mean two DAO provides calls.
      this.providesCommunityRepositoryProvider =
          RepositoryModule_ProvidesCommunityRepositoryFactory.create(
              repositoryModule,
              DaggerAppComponent.this.providesCpmmonApiClientProvider,
              providesUserDaoProvider,
              DaggerAppComponent.this.providesSharedPreferencesProvider);

      // The presenter is cached, so the repository chain above runs once per component object, at
      // the first presenterCommunity() or inject call.
      this.providesCommunityPresenterProvider =
          DoubleCheck.provider(
              CommunityModule_ProvidesCommunityPresenterFactory.create(
                  communityModule, providesCommunityRepositoryProvider));

      // This dialog manager does not feed the presenter; only the fragment receives it.
      this.providesDialogManagerProvider =
          DoubleCheck.provider(CommunityModule_ProvidesDialogManagerFactory.create(communityModule));
    }

    @Override
    public void inject(CommunityFragmentAbs presenterFragment) {
      injectCommunityFragmentAbs(presenterFragment);
    }

    @Override
    public CommunityPresenter presenterCommunity() {
      return providesCommunityPresenterProvider.get();
    }

    /**
     * The presenter and dialog manager are local to this component object, while the prefs are the
     * root instance.
     */
    private CommunityFragmentAbs injectCommunityFragmentAbs(CommunityFragmentAbs instance) {
      CommunityFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesCommunityPresenterProvider.get());
      CommunityFragmentAbs_MembersInjector.injectPrefs(
          instance, DaggerAppComponent.this.providesSharedPreferencesProvider.get());
      CommunityFragmentAbs_MembersInjector.injectDialogManager(
          instance, providesDialogManagerProvider.get());
      return instance;
    }
  }

  /**
   * Graph for posting to a conversation. The dialog manager feeds the permission helper, which
   * feeds the presenter; the fragment gets only the presenter and the root prefs.
   */
  private final class PostConversationComponentImpl implements PostConversationComponent {
    private Provider<DialogManager> providesDialogManagerProvider;

    private Provider<PostConversationPresenter> providesPostConversationPresenterProvider;

    private Provider<PermissionRequestUtils> providesRxPermissionUtilsProvider;

    private PostConversationComponentImpl(PostConversationModule postConversationModule) {
      initialize(postConversationModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PostConversationModule postConversationModule) {

      this.providesDialogManagerProvider =
          DoubleCheck.provider(
              PostConversationModule_ProvidesDialogManagerFactory.create(postConversationModule));

      // Needs the dialog manager assigned above and the root prefs.
      this.providesRxPermissionUtilsProvider =
          DoubleCheck.provider(
              PostConversationModule_ProvidesRxPermissionUtilsFactory.create(
                  postConversationModule,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  providesDialogManagerProvider));

      // Assigned last because it captures the permission helper provider from the previous line.
      this.providesPostConversationPresenterProvider =
          DoubleCheck.provider(
              PostConversationModule_ProvidesPostConversationPresenterFactory.create(
                  postConversationModule,
                  DaggerAppComponent.this.providesBoxStoreProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  providesRxPermissionUtilsProvider,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider));
    }

    @Override
    public void inject(PostConversationFragmentAbs presenterFragment) {
      injectPostConversationFragmentAbs(presenterFragment);
    }

    @Override
    public PostConversationPresenter presenterPostTocversation() {
      return providesPostConversationPresenterProvider.get();
    }

    private PostConversationFragmentAbs injectPostConversationFragmentAbs(
        PostConversationFragmentAbs instance) {
      PostConversationFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesPostConversationPresenterProvider.get());
      PostConversationFragmentAbs_MembersInjector.injectMPrefs(
          instance, DaggerAppComponent.this.providesSharedPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Conversation graph. The presenter uses root bindings only, and the local dialog manager goes
   * to the fragment alone.
   */
  private final class ConversationComponentImpl implements ConversationComponent {
    private Provider<ConversationPresenter> providesConversationPresenterProvider;

    private Provider<DialogManager> providesDialogManagerProvider;

    private ConversationComponentImpl(ConversationModule conversationModule) {
      initialize(conversationModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ConversationModule conversationModule) {

      this.providesConversationPresenterProvider =
          DoubleCheck.provider(
              ConversationModule_ProvidesConversationPresenterFactory.create(
                  conversationModule,
                  DaggerAppComponent.this.providesBoxStoreProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider));

      this.providesDialogManagerProvider =
          DoubleCheck.provider(ConversationModule_ProvidesDialogManagerFactory.create(conversationModule));
    }

    @Override
    public void inject(ConversationFragmentAbs presenterFragment) {
      injectConversationFragmentAbs(presenterFragment);
    }

    @Override
    public ConversationPresenter presenterConversation() {
      return providesConversationPresenterProvider.get();
    }

    /**
     * Sets presenter and dialog manager; neither depends on the other, so their order has no
     * effect.
     */
    private ConversationFragmentAbs injectConversationFragmentAbs(ConversationFragmentAbs instance) {
      ConversationFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesConversationPresenterProvider.get());
      ConversationFragmentAbs_MembersInjector.injectDialogManager(
          instance, providesDialogManagerProvider.get());
      return instance;
    }
  }

  /**
   * Reply graph: one cached presenter built from ReplyModule with the root box store, prefs and
   * CommonApi.
   */
  private final class ReplyComponentImpl implements ReplyComponent {
    private Provider<ReplyPresenter> providesReplyPresenterProvider;

    private ReplyComponentImpl(ReplyModule replyModule) {
      initialize(replyModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ReplyModule replyModule) {

      this.providesReplyPresenterProvider =
          DoubleCheck.provider(
              ReplyModule_ProvidesReplyPresenterFactory.create(
                  replyModule,
                  DaggerAppComponent.this.providesBoxStoreProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider));
    }

    @Override
    public void inject(ReplyFragmentAbs presenterFragment) {
      injectReplyFragmentAbs(presenterFragment);
    }

    @Override
    public ReplyPresenter presenterReply() {
      return providesReplyPresenterProvider.get();
    }

    private ReplyFragmentAbs injectReplyFragmentAbs(ReplyFragmentAbs instance) {
      ReplyFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesReplyPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Same repository chain as Community, with its own RepositoryModule. The field
   * providesPostConversationPresenterProvider holds the ProfileConversationPresenter.
   */
  private final class ProfileConversationComponentImpl implements ProfileConversationComponent {
    private final RepositoryModule repositoryModule;

    private Provider<ProfileConversationPresenter> providesPostConversationPresenterProvider;

    private Provider<DialogManager> providesDialogManagerProvider;

    private Provider<CommunityRepository> providesCommunityRepositoryProvider;

    private Provider<UserDao> providesUserDaoProvider;

    private ProfileConversationComponentImpl(ProfileConversationModule profileConversationModule) {
      // Set before initialize for the same reason as in Community: the factories there capture it.
      this.repositoryModule = new RepositoryModule();
      initialize(profileConversationModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ProfileConversationModule profileConversationModule) {

      // The DAO line must come first because the repository factory on the next line captures it.
      // Neither binding is cached.
      this.providesUserDaoProvider =
          RepositoryModule_ProvidesUserDaoFactory.create(
              repositoryModule,
              DaggerAppComponent.this.providesBoxStoreProvider,
              DaggerAppComponent.this.providesSharedPreferencesProvider);

      this.providesCommunityRepositoryProvider =
          RepositoryModule_ProvidesCommunityRepositoryFactory.create(
              repositoryModule,
              DaggerAppComponent.this.providesCpmmonApiClientProvider,
              providesUserDaoProvider,
              DaggerAppComponent.this.providesSharedPreferencesProvider);

      // The presenter takes prefs, CommonApi and the repository, but not the box store; the DAO
      // reaches it only through the repository factory.
      this.providesPostConversationPresenterProvider =
          DoubleCheck.provider(
              ProfileConversationModule_ProvidesPostConversationPresenterFactory.create(
                  profileConversationModule,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider,
                  providesCommunityRepositoryProvider));

      // The dialog manager is independent of the presenter and is read only by the fragment
      // injection.
      this.providesDialogManagerProvider =
          DoubleCheck.provider(
              ProfileConversationModule_ProvidesDialogManagerFactory.create(profileConversationModule));
    }

    @Override
    public void inject(ProfileConversationFragmentAbs presenterFragment) {
      injectProfileConversationFragmentAbs(presenterFragment);
    }

    @Override
    public ProfileConversationPresenter presenterProfileConversation() {
      return providesPostConversationPresenterProvider.get();
    }

    /**
     * Injects prefs before the presenter, unlike most fragments here. None of the three values
     * depends on another, so the order makes no difference to the result.
     */
    private ProfileConversationFragmentAbs injectProfileConversationFragmentAbs(
        ProfileConversationFragmentAbs instance) {
      ProfileConversationFragmentAbs_MembersInjector.injectPrefs(
          instance, DaggerAppComponent.this.providesSharedPreferencesProvider.get());
      ProfileConversationFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesPostConversationPresenterProvider.get());
      ProfileConversationFragmentAbs_MembersInjector.injectDialogManager(
          instance, providesDialogManagerProvider.get());
      return instance;
    }
  }

  /**
   * One graph for the news list and the favourites list. Each fragment gets its own presenter
   * type, and both get the root prefs.
   */
  private final class NewsComponentImpl implements NewsComponent {
    private Provider<NewsPresenter> providesNewsPresenterProvider;

    private Provider<FavoriteNewsPresenter> providesFavoriteNewsPresenterProvider;

    private NewsComponentImpl(NewsModule newsModule) {
      initialize(newsModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NewsModule newsModule) {

      // The news presenter takes the box store, prefs and CommonApi.
      this.providesNewsPresenterProvider =
          DoubleCheck.provider(
              NewsModule_ProvidesNewsPresenterFactory.create(
                  newsModule,
                  DaggerAppComponent.this.providesBoxStoreProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider));

      // The favourites presenter takes only prefs and CommonApi, not the box store.
      this.providesFavoriteNewsPresenterProvider =
          DoubleCheck.provider(
              NewsModule_ProvidesFavoriteNewsPresenterFactory.create(
                  newsModule,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider));
    }

    @Override
    public void inject(NewsFragmentAbs presenterFragment) {
      injectNewsFragmentAbs(presenterFragment);
    }

    /**
     * A separate overload for the favourites fragment, selected by the argument's compile-time
     * type.
     */
    @Override
    public void inject(FavoriteNewsFragmentAbs presenterFragment) {
      injectFavoriteNewsFragmentAbs(presenterFragment);
    }

    @Override
    public NewsPresenter presenterNews() {
      return providesNewsPresenterProvider.get();
    }

    @Override
    public FavoriteNewsPresenter presenterFavoriteNews() {
      return providesFavoriteNewsPresenterProvider.get();
    }

    /**
     * The presenter is cached per component object, so repeated injections from one NewsComponent
     * reuse it.
     */
    private NewsFragmentAbs injectNewsFragmentAbs(NewsFragmentAbs instance) {
      NewsFragmentAbs_MembersInjector.injectMPresenter(instance, providesNewsPresenterProvider.get());
      NewsFragmentAbs_MembersInjector.injectPrefs(
          instance, DaggerAppComponent.this.providesSharedPreferencesProvider.get());
      return instance;
    }

    private FavoriteNewsFragmentAbs injectFavoriteNewsFragmentAbs(
        FavoriteNewsFragmentAbs instance) {
      FavoriteNewsFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesFavoriteNewsPresenterProvider.get());
      FavoriteNewsFragmentAbs_MembersInjector.injectPrefs(
          instance, DaggerAppComponent.this.providesSharedPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Doctor message graph: one cached presenter built from the root box store, prefs and CommonApi.
   */
  private final class DoctorMessageComponentImpl implements DoctorMessageComponent {
    /**
     * Provider read by both presenterDoctorMessage and the fragment injection, so the two give the
     * same object.
     */
    private Provider<DoctorMessagePresenter> providesDcotorMessagePresenterProvider;

    private DoctorMessageComponentImpl(DoctorMessageModule doctorMessageModule) {
      initialize(doctorMessageModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DoctorMessageModule doctorMessageModule) {

      this.providesDcotorMessagePresenterProvider =
          DoubleCheck.provider(
              DoctorMessageModule_ProvidesDcotorMessagePresenterFactory.create(
                  doctorMessageModule,
                  DaggerAppComponent.this.providesBoxStoreProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider));
    }

    @Override
    public void inject(DoctorMessageFragmentAbs presenterFragment) {
      injectDoctorMessageFragmentAbs(presenterFragment);
    }

    @Override
    public DoctorMessagePresenter presenterDoctorMessage() {
      return providesDcotorMessagePresenterProvider.get();
    }

    private DoctorMessageFragmentAbs injectDoctorMessageFragmentAbs(
        DoctorMessageFragmentAbs instance) {
      DoctorMessageFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesDcotorMessagePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Inspiration list graph: one cached presenter that depends only on the root CommonApi.
   */
  private final class InspirationComponentImpl implements InspirationComponent {
    private Provider<InspirationPresenter> providesInspirationPresenterProvider;

    private InspirationComponentImpl(InspirationModule inspirationModule) {
      initialize(inspirationModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final InspirationModule inspirationModule) {

      this.providesInspirationPresenterProvider =
          DoubleCheck.provider(
              InspirationModule_ProvidesInspirationPresenterFactory.create(
                  inspirationModule, DaggerAppComponent.this.providesCpmmonApiClientProvider));
    }

    @Override
    public void inject(InspirationFragmentAbs presenterFragment) {
      injectInspirationFragmentAbs(presenterFragment);
    }

    @Override
    public InspirationPresenter presenterInspiration() {
      return providesInspirationPresenterProvider.get();
    }

    private InspirationFragmentAbs injectInspirationFragmentAbs(InspirationFragmentAbs instance) {
      InspirationFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesInspirationPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Inspiration messages graph. The chain runs dialog manager, then permission helper, then
   * presenter; the fragment itself is injected with the presenter and prefs only.
   */
  private final class InspirationMessagesComponentImpl implements InspirationMessagesComponent {
    private Provider<InspirationMessagesPresenter> providesInspirationMessagesPresenterProvider;

    private Provider<DialogManager> providesDialogManagerProvider;

    private Provider<PermissionRequestUtils> providesRxPermissionUtilsProvider;

    private InspirationMessagesComponentImpl(InspirationMessagesModule inspirationMessagesModule) {
      initialize(inspirationMessagesModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final InspirationMessagesModule inspirationMessagesModule) {

      // First in the chain, because the permission helper factory below captures it.
      this.providesDialogManagerProvider =
          DoubleCheck.provider(
              InspirationMessagesModule_ProvidesDialogManagerFactory.create(
                  inspirationMessagesModule));

      this.providesRxPermissionUtilsProvider =
          DoubleCheck.provider(
              InspirationMessagesModule_ProvidesRxPermissionUtilsFactory.create(
                  inspirationMessagesModule,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  providesDialogManagerProvider));

      // The presenter takes prefs, CommonApi and the helper; it receives no box store and no
      // dialog manager directly.
      this.providesInspirationMessagesPresenterProvider =
          DoubleCheck.provider(
              InspirationMessagesModule_ProvidesInspirationMessagesPresenterFactory.create(
                  inspirationMessagesModule,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider,
                  providesRxPermissionUtilsProvider));
    }

    @Override
    public void inject(InspirationMessagesFragmentAbs presenterFragment) {
      injectInspirationMessagesFragmentAbs(presenterFragment);
    }

    @Override
    public InspirationMessagesPresenter presenterInspirationMessages() {
      return providesInspirationMessagesPresenterProvider.get();
    }

    private InspirationMessagesFragmentAbs injectInspirationMessagesFragmentAbs(
        InspirationMessagesFragmentAbs instance) {
      InspirationMessagesFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesInspirationMessagesPresenterProvider.get());
      InspirationMessagesFragmentAbs_MembersInjector.injectPrefs(
          instance, DaggerAppComponent.this.providesSharedPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Survey graph. The dialog manager is assigned before the presenter because the presenter
   * factory captures it.
   */
  private final class SurveyComponentImpl implements SurveyComponent {
    private Provider<SurveyPresenter> providesSurveyPresenterProvider;

    private Provider<DialogManager> providesDialogManagerProvider;

    private SurveyComponentImpl(SurveyModule surveyModule) {
      initialize(surveyModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SurveyModule surveyModule) {

      this.providesDialogManagerProvider =
          DoubleCheck.provider(SurveyModule_ProvidesDialogManagerFactory.create(surveyModule));

      // Arguments are box store, prefs, the local dialog manager and CommonApi, in that order.
      this.providesSurveyPresenterProvider =
          DoubleCheck.provider(
              SurveyModule_ProvidesSurveyPresenterFactory.create(
                  surveyModule,
                  DaggerAppComponent.this.providesBoxStoreProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  providesDialogManagerProvider,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider));
    }

    @Override
    public void inject(SurveyFragmentAbs presenterFragment) {
      injectSurveyFragmentAbs(presenterFragment);
    }

    @Override
    public SurveyPresenter presenterSurvey() {
      return providesSurveyPresenterProvider.get();
    }

    private SurveyFragmentAbs injectSurveyFragmentAbs(SurveyFragmentAbs instance) {
      SurveyFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesSurveyPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Notes graph with five cached bindings. The DownloadManager is built from the root Context and
   * given to both the presenter and the fragment. RxPermissions goes to the presenter only, and
   * the permission helper is built from prefs and the dialog manager.
   */
  private final class NotesPartComponentImpl implements NotesPartComponent {
    private Provider<DialogManager> providesDialogManagerProvider;

    private Provider<RxPermissions> providesRxPermissionProvider;

    private Provider<PermissionRequestUtils> providesRxPermissionUtilsProvider;

    private Provider<DownloadManager> providesDownloadManagerProvider;

    private Provider<NotesPartPresenter> providesNotesPartPresenterProvider;

    private NotesPartComponentImpl(NotesPartModule notesPartModule) {
      initialize(notesPartModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NotesPartModule notesPartModule) {

      this.providesDialogManagerProvider =
          DoubleCheck.provider(NotesPartModule_ProvidesDialogManagerFactory.create(notesPartModule));

      // RxPermissions has no dependencies beyond NotesPartModule, so it could sit anywhere above
      // the presenter line.
      this.providesRxPermissionProvider =
          DoubleCheck.provider(NotesPartModule_ProvidesRxPermissionFactory.create(notesPartModule));

      this.providesRxPermissionUtilsProvider =
          DoubleCheck.provider(
              NotesPartModule_ProvidesRxPermissionUtilsFactory.create(
                  notesPartModule,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  providesDialogManagerProvider));

      // The factory captures the root Context provider, so the context is resolved when the
      // download manager is first needed, not at this line.
      this.providesDownloadManagerProvider =
          DoubleCheck.provider(
              NotesPartModule_ProvidesDownloadManagerFactory.create(
                  notesPartModule, DaggerAppComponent.this.providesContextProvider));

      // Assigned last because it captures all four local providers above, along with the root
      // CommonApi and prefs.
      this.providesNotesPartPresenterProvider =
          DoubleCheck.provider(
              NotesPartModule_ProvidesNotesPartPresenterFactory.create(
                  notesPartModule,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider,
                  providesDialogManagerProvider,
                  providesRxPermissionProvider,
                  providesRxPermissionUtilsProvider,
                  providesDownloadManagerProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider));
    }

    @Override
    public void inject(NotesPartFragmentAbs presenterFragment) {
      injectNotesPartFragmentAbs(presenterFragment);
    }

    @Override
    public NotesPartPresenter presenterNotesPart() {
      return providesNotesPartPresenterProvider.get();
    }

    /**
     * The download manager set here is the same cached object the presenter was built with, as
     * both come from this component object.
     */
    private NotesPartFragmentAbs injectNotesPartFragmentAbs(NotesPartFragmentAbs instance) {
      NotesPartFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesNotesPartPresenterProvider.get());
      NotesPartFragmentAbs_MembersInjector.injectMDownloadManager(
          instance, providesDownloadManagerProvider.get());
      NotesPartFragmentAbs_MembersInjector.injectMPrefs(
          instance, DaggerAppComponent.this.providesSharedPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Note-editing graph. The field providesEditProfilePresenterProvider holds the
   * NoteEditPresenter; it uses the dialog manager, and the fragment receives only the presenter.
   */
  private final class NoteEditComponentImpl implements NoteEditComponent {
    private Provider<NoteEditPresenter> providesEditProfilePresenterProvider;

    private Provider<DialogManager> providesDialogManagerProvider;

    private NoteEditComponentImpl(NoteEditModule noteEditModule) {
      initialize(noteEditModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NoteEditModule noteEditModule) {

      this.providesDialogManagerProvider =
          DoubleCheck.provider(NoteEditModule_ProvidesDialogManagerFactory.create(noteEditModule));

      // Captures the dialog manager provider, so that line above must stay first.
      this.providesEditProfilePresenterProvider =
          DoubleCheck.provider(
              NoteEditModule_ProvidesEditProfilePresenterFactory.create(
                  noteEditModule,
                  DaggerAppComponent.this.providesBoxStoreProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider,
                  providesDialogManagerProvider));
    }

    @Override
    public void inject(NoteEditFragmentAbs presenterFragment) {
      injectNoteEditFragmentAbs(presenterFragment);
    }

    @Override
    public NoteEditPresenter presenterNoteEdit() {
      return providesEditProfilePresenterProvider.get();
    }

    private NoteEditFragmentAbs injectNoteEditFragmentAbs(NoteEditFragmentAbs instance) {
      NoteEditFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesEditProfilePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Invite-doctor graph. The dialog manager feeds only the presenter, which is the fragment's one
   * injected field.
   */
  private final class InviteDoctorComponentImpl implements InviteDoctorComponent {
    private Provider<DialogManager> providesDialogManagerProvider;

    private Provider<InviteDoctorPresenter> providesInviteDoctorPresenterProvider;

    private InviteDoctorComponentImpl(InviteDoctorModule inviteDoctorModule) {
      initialize(inviteDoctorModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final InviteDoctorModule inviteDoctorModule) {

      this.providesDialogManagerProvider =
          DoubleCheck.provider(
              InviteDoctorModule_ProvidesDialogManagerFactory.create(inviteDoctorModule));

      // Arguments are box store, prefs, CommonApi and the local dialog manager, in that order.
      this.providesInviteDoctorPresenterProvider =
          DoubleCheck.provider(
              InviteDoctorModule_ProvidesInviteDoctorPresenterFactory.create(
                  inviteDoctorModule,
                  DaggerAppComponent.this.providesBoxStoreProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider,
                  providesDialogManagerProvider));
    }

    @Override
    public void inject(InviteDoctorFragmentAbs presenterFragment) {
      injectInviteDoctorFragmentAbs(presenterFragment);
    }

    @Override
    public InviteDoctorPresenter presenterInviteDoctor() {
      return providesInviteDoctorPresenterProvider.get();
    }

    private InviteDoctorFragmentAbs injectInviteDoctorFragmentAbs(InviteDoctorFragmentAbs instance) {
      InviteDoctorFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesInviteDoctorPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Search-doctor graph with no local helpers: the presenter depends only on root bindings.
   */
  private final class SearchDoctorComponentImpl implements SearchDoctorComponent {
    private Provider<SearchDoctorPresenter> providesSearchDoctorPresenterProvider;

    private SearchDoctorComponentImpl(SearchDoctorModule searchDoctorModule) {
      initialize(searchDoctorModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SearchDoctorModule searchDoctorModule) {

      this.providesSearchDoctorPresenterProvider =
          DoubleCheck.provider(
              SearchDoctorModule_ProvidesSearchDoctorPresenterFactory.create(
                  searchDoctorModule,
                  DaggerAppComponent.this.providesBoxStoreProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider));
    }

    @Override
    public void inject(SearchDoctorFragmentAbs presenterFragment) {
      injectSearchDoctorFragmentAbs(presenterFragment);
    }

    @Override
    public SearchDoctorPresenter presenterSearchDoctor() {
      return providesSearchDoctorPresenterProvider.get();
    }

    private SearchDoctorFragmentAbs injectSearchDoctorFragmentAbs(SearchDoctorFragmentAbs instance) {
      SearchDoctorFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesSearchDoctorPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Medications list graph. Its presenter receives the box store, CommonApi and the local dialog
   * manager, but no prefs.
   */
  private final class MedicationsComponentImpl implements MedicationsComponent {
    private Provider<DialogManager> providesDialogManagerProvider;

    private Provider<MedicationsListPresenter> providesMedicationsPresenterProvider;

    private MedicationsComponentImpl(MedicationsModule medicationsModule) {
      initialize(medicationsModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MedicationsModule medicationsModule) {

      this.providesDialogManagerProvider =
          DoubleCheck.provider(
              MedicationsModule_ProvidesDialogManagerFactory.create(medicationsModule));

      // Captures the dialog manager assigned above, so the two lines cannot be swapped.
      this.providesMedicationsPresenterProvider =
          DoubleCheck.provider(
              MedicationsModule_ProvidesMedicationsPresenterFactory.create(
                  medicationsModule,
                  DaggerAppComponent.this.providesBoxStoreProvider,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider,
                  providesDialogManagerProvider));
    }

    @Override
    public void inject(MedicationsListFragmentAbs presenterFragment) {
      injectMedicationsListFragmentAbs(presenterFragment);
    }

    @Override
    public MedicationsListPresenter presenterMedications() {
      return providesMedicationsPresenterProvider.get();
    }

    private MedicationsListFragmentAbs injectMedicationsListFragmentAbs(
        MedicationsListFragmentAbs instance) {
      MedicationsListFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesMedicationsPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Create-medication graph. The presenter gets the local dialog manager and the root CommonApi
   * only.
   */
  private final class CreateMedicationComponentImpl implements CreateMedicationComponent {
    private Provider<DialogManager> providesDialogManagerProvider;

    private Provider<CreateMedicationPresenter> providesCreateMedicationPresenterProvider;

    private CreateMedicationComponentImpl(CreateMedicationModule createMedicationModule) {
      initialize(createMedicationModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CreateMedicationModule createMedicationModule) {

      this.providesDialogManagerProvider =
          DoubleCheck.provider(
              CreateMedicationModule_ProvidesDialogManagerFactory.create(createMedicationModule));

      this.providesCreateMedicationPresenterProvider =
          DoubleCheck.provider(
              CreateMedicationModule_ProvidesCreateMedicationPresenterFactory.create(
                  createMedicationModule,
                  providesDialogManagerProvider,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider));
    }

    @Override
    public void inject(CreateMedicationFragmentAbs presenterFragment) {
      injectCreateMedicationFragmentAbs(presenterFragment);
    }

    @Override
    public CreateMedicationPresenter presenterCreateMedication() {
      return providesCreateMedicationPresenterProvider.get();
    }

    private CreateMedicationFragmentAbs injectCreateMedicationFragmentAbs(
        CreateMedicationFragmentAbs instance) {
      CreateMedicationFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesCreateMedicationPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Enter-medications graph for this app. The field providesEditProfilePresenterProvider holds the
   * EnterMedicationsPresenter, and it is built with both API clients.
   */
  private final class EnterMedicationsComponentRaImpl implements EnterMedicationsComponentRa {
    private Provider<EnterMedicationsPresenter> providesEditProfilePresenterProvider;

    private EnterMedicationsComponentRaImpl(EnterMedicationsModuleRa enterMedicationsModuleRa) {
      initialize(enterMedicationsModuleRa);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EnterMedicationsModuleRa enterMedicationsModuleRa) {

      // RmApi is the first argument, followed by the box store, prefs and then CommonApi.
      this.providesEditProfilePresenterProvider =
          DoubleCheck.provider(
              EnterMedicationsModuleRa_ProvidesEditProfilePresenterFactory.create(
                  enterMedicationsModuleRa,
                  DaggerAppComponent.this.providesRmApiClientProvider,
                  DaggerAppComponent.this.providesBoxStoreProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider));
    }

    @Override
    public void inject(EnterMedicationsFragmentAbs presenterFragment) {
      injectEnterMedicationsFragmentAbs(presenterFragment);
    }

    @Override
    public EnterMedicationsPresenter presenterEnterMedications() {
      return providesEditProfilePresenterProvider.get();
    }

    /**
     * The common EnterMedicationsFragmentAbs receives the presenter built by this app-specific
     * module.
     */
    private EnterMedicationsFragmentAbs injectEnterMedicationsFragmentAbs(
        EnterMedicationsFragmentAbs instance) {
      EnterMedicationsFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesEditProfilePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Restore-password graph: one cached presenter built from the root CommonApi alone.
   */
  private final class RestorePasswordComponentImpl implements RestorePasswordComponent {
    private Provider<RestorePasswordPresenter> providesRestorePasswordPresenterProvider;

    private RestorePasswordComponentImpl(RestorePasswordModule restorePasswordModule) {
      initialize(restorePasswordModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RestorePasswordModule restorePasswordModule) {

      this.providesRestorePasswordPresenterProvider =
          DoubleCheck.provider(
              RestorePasswordModule_ProvidesRestorePasswordPresenterFactory.create(
                  restorePasswordModule, DaggerAppComponent.this.providesCpmmonApiClientProvider));
    }

    @Override
    public void inject(RestorePasswordFragmentAbs presenterFragment) {
      injectRestorePasswordFragmentAbs(presenterFragment);
    }

    @Override
    public RestorePasswordPresenter presenterRestorePassword() {
      return providesRestorePasswordPresenterProvider.get();
    }

    private RestorePasswordFragmentAbs injectRestorePasswordFragmentAbs(
        RestorePasswordFragmentAbs instance) {
      RestorePasswordFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesRestorePasswordPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Choose-tutorial graph. The presenter needs only its module, so building it touches none of the
   * root bindings.
   */
  private final class ChooseTutorialComponentImpl implements ChooseTutorialComponent {
    private Provider<ChooseTutorialPresenter> providesChooseTutorialPresenterProvider;

    private ChooseTutorialComponentImpl(ChooseTutorialModule chooseTutorialModule) {
      initialize(chooseTutorialModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChooseTutorialModule chooseTutorialModule) {

      // No root providers are passed, so this presenter never triggers creation of the store,
      // prefs or API clients.
      this.providesChooseTutorialPresenterProvider =
          DoubleCheck.provider(
              ChooseTutorialModule_ProvidesChooseTutorialPresenterFactory.create(
                  chooseTutorialModule));
    }

    @Override
    public void inject(ChooseTutorialFragmentAbs presenterFragment) {
      injectChooseTutorialFragmentAbs(presenterFragment);
    }

    @Override
    public ChooseTutorialPresenter presenterChooseTutorial() {
      return providesChooseTutorialPresenterProvider.get();
    }

    private ChooseTutorialFragmentAbs injectChooseTutorialFragmentAbs(
        ChooseTutorialFragmentAbs instance) {
      ChooseTutorialFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesChooseTutorialPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Tutorial graph. Like ChooseTutorial, its presenter is built from the module alone.
   */
  private final class TutorialComponentImpl implements TutorialComponent {
    private Provider<TutorialPresenter> providesTutorialPresenterProvider;

    private TutorialComponentImpl(TutorialModule tutorialModule) {
      initialize(tutorialModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TutorialModule tutorialModule) {

      this.providesTutorialPresenterProvider =
          DoubleCheck.provider(TutorialModule_ProvidesTutorialPresenterFactory.create(tutorialModule));
    }

    @Override
    public void inject(TutorialFragmentAbs presenterFragment) {
      injectTutorialFragmentAbs(presenterFragment);
    }

    @Override
    public TutorialPresenter presenterTutorial() {
      return providesTutorialPresenterProvider.get();
    }

    private TutorialFragmentAbs injectTutorialFragmentAbs(TutorialFragmentAbs instance) {
      TutorialFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesTutorialPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Weather screen graph. It supplies the shared WeatherPresenter through this app's
   * WeatherModule, with the dialog manager assigned first because the presenter captures it.
   */
  private final class WeatherComponentImpl implements WeatherComponent {
    private Provider<WeatherPresenter> providesPresenterProvider;

    private Provider<DialogManager> providesDialogManagerProvider;

    private WeatherComponentImpl(WeatherModule weatherModule) {
      initialize(weatherModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final WeatherModule weatherModule) {

      this.providesDialogManagerProvider =
          DoubleCheck.provider(WeatherModule_ProvidesDialogManagerFactory.create(weatherModule));

      // Takes the root CommonApi and the local dialog manager; the fragment gets only the
      // presenter.
      this.providesPresenterProvider =
          DoubleCheck.provider(
              WeatherModule_ProvidesPresenterFactory.create(
                  weatherModule,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider,
                  providesDialogManagerProvider));
    }

    @Override
    public void inject(WeatherFragmentAbs presenterFragment) {
      injectWeatherFragmentAbs(presenterFragment);
    }

    @Override
    public WeatherPresenter presenterWeather() {
      return providesPresenterProvider.get();
    }

    private WeatherFragmentAbs injectWeatherFragmentAbs(WeatherFragmentAbs instance) {
      WeatherFragmentAbs_MembersInjector.injectMPresenter(instance, providesPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Mood graph. The presenter receives both API clients, the root prefs and the local dialog
   * manager.
   */
  private final class MoodComponentImpl implements MoodComponent {
    private Provider<MoodPresenterCommon> providesMoodPresenterProvider;

    private Provider<DialogManager> providesDialogManagerProvider;

    private MoodComponentImpl(MoodModule moodModule) {
      initialize(moodModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MoodModule moodModule) {

      this.providesDialogManagerProvider =
          DoubleCheck.provider(MoodModule_ProvidesDialogManagerFactory.create(moodModule));

      // Captures the dialog manager assigned above, after the two root API providers and prefs.
      this.providesMoodPresenterProvider =
          DoubleCheck.provider(
              MoodModule_ProvidesMoodPresenterFactory.create(
                  moodModule,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider,
                  DaggerAppComponent.this.providesRmApiClientProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  providesDialogManagerProvider));
    }

    @Override
    public void inject(MoodFragmentAbs presenterFragment) {
      injectMoodFragmentAbs(presenterFragment);
    }

    @Override
    public MoodPresenterCommon presenterMood() {
      return providesMoodPresenterProvider.get();
    }

    private MoodFragmentAbs injectMoodFragmentAbs(MoodFragmentAbs instance) {
      MoodFragmentAbs_MembersInjector.injectMPresenter(instance, providesMoodPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Report-post graph, the third user of the RepositoryModule chain. Its presenter is built from
   * the uncached repository binding.
   */
  private final class ReportPostComponentImpl implements ReportPostComponent {
    private final RepositoryModule repositoryModule;

    private Provider<ReportPostPresenter> providesReportPostPresenterProvider;

    private Provider<CommunityRepository> providesCommunityRepositoryProvider;

    private Provider<UserDao> providesUserDaoProvider;

    private Provider<DialogManager> providesDialogManagerProvider;

    private ReportPostComponentImpl(ReportPostModule reportPostModule) {
      // Set before initialize because the DAO and repository factories there capture it.
      this.repositoryModule = new RepositoryModule();
      initialize(reportPostModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ReportPostModule reportPostModule) {

      // Not cached: each get calls the module again. The cached presenter below limits that to one
      // call per component object.
      this.providesUserDaoProvider =
          RepositoryModule_ProvidesUserDaoFactory.create(
              repositoryModule,
              DaggerAppComponent.this.providesBoxStoreProvider,
              DaggerAppComponent.this.providesSharedPreferencesProvider);

      this.providesCommunityRepositoryProvider =
          RepositoryModule_ProvidesCommunityRepositoryFactory.create(
              repositoryModule,
              DaggerAppComponent.this.providesCpmmonApiClientProvider,
              providesUserDaoProvider,
              DaggerAppComponent.this.providesSharedPreferencesProvider);

      // The presenter depends only on the repository, and through it on the DAO, CommonApi and
      // prefs.
      this.providesReportPostPresenterProvider =
          DoubleCheck.provider(
              ReportPostModule_ProvidesReportPostPresenterFactory.create(
                  reportPostModule, providesCommunityRepositoryProvider));

      this.providesDialogManagerProvider =
          DoubleCheck.provider(ReportPostModule_ProvidesDialogManagerFactory.create(reportPostModule));
    }

    @Override
    public void inject(ReportPostFragmentAbs presenterFragment) {
      injectReportPostFragmentAbs(presenterFragment);
    }

    @Override
    public ReportPostPresenter presenterReportPost() {
      return providesReportPostPresenterProvider.get();
    }

    /**
     * Uses injectReportPostPresenter rather than injectMPresenter, since that is the injector
     * method this fragment type provides.
     */
    private ReportPostFragmentAbs injectReportPostFragmentAbs(ReportPostFragmentAbs instance) {
      ReportPostFragmentAbs_MembersInjector.injectReportPostPresenter(
          instance, providesReportPostPresenterProvider.get());
      ReportPostFragmentAbs_MembersInjector.injectDialogManager(
          instance, providesDialogManagerProvider.get());
      return instance;
    }
  }

  /**
   * Joint trouble graph. The presenter uses RmApi rather than CommonApi and has its own cached
   * DarkSkyApi client.
   */
  private final class JointTroubleComponentImpl implements JointTroubleComponent {
    private Provider<JointTroublePresenter> providesJointTroublePresenterProvider;

    private Provider<DialogManager> providesDialogManagerProvider;

    private Provider<DarkSkyApi> providesDarkSkyApiProvider;

    private JointTroubleComponentImpl(JointTroubleModule jointTroubleModule) {
      initialize(jointTroubleModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final JointTroubleModule jointTroubleModule) {

      this.providesDialogManagerProvider =
          DoubleCheck.provider(
              JointTroubleModule_ProvidesDialogManagerFactory.create(jointTroubleModule));

      // Built from JointTroubleModule, so it is a separate client from those in the Home and
      // EditSymptoms graphs.
      this.providesDarkSkyApiProvider =
          DoubleCheck.provider(JointTroubleModule_ProvidesDarkSkyApiFactory.create(jointTroubleModule));

      // Captures both local providers above, plus the root RmApi and prefs.
      this.providesJointTroublePresenterProvider =
          DoubleCheck.provider(
              JointTroubleModule_ProvidesJointTroublePresenterFactory.create(
                  jointTroubleModule,
                  DaggerAppComponent.this.providesRmApiClientProvider,
                  providesDialogManagerProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  providesDarkSkyApiProvider));
    }

    @Override
    public void inject(JointTroubleFragment presenterFragment) {
      injectJointTroubleFragment(presenterFragment);
    }

    @Override
    public JointTroublePresenter presenterJointTrouble() {
      return providesJointTroublePresenterProvider.get();
    }

    /**
     * Only the presenter is set; the dialog manager and weather client are not injected into the
     * fragment.
     */
    private JointTroubleFragment injectJointTroubleFragment(JointTroubleFragment instance) {
      JointTroubleFragment_MembersInjector.injectMPresenter(
          instance, providesJointTroublePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Foot joints graph: one cached presenter built from the root RmApi alone.
   */
  private final class FootJointsComponentImpl implements FootJointsComponent {
    private Provider<FootJointsPresenter> providesFootJointsPresenterProvider;

    private FootJointsComponentImpl(FootJointsModule footJointsModule) {
      initialize(footJointsModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FootJointsModule footJointsModule) {

      this.providesFootJointsPresenterProvider =
          DoubleCheck.provider(
              FootJointsModule_ProvidesFootJointsPresenterFactory.create(
                  footJointsModule, DaggerAppComponent.this.providesRmApiClientProvider));
    }

    @Override
    public void inject(FootJointsFragment presenterFragment) {
      injectFootJointsFragment(presenterFragment);
    }

    @Override
    public FootJointsPresenter presenterFootJoints() {
      return providesFootJointsPresenterProvider.get();
    }

    private FootJointsFragment injectFootJointsFragment(FootJointsFragment instance) {
      FootJointsFragment_MembersInjector.injectMPresenter(
          instance, providesFootJointsPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Hand joints graph, built the same way as the foot joints one: its presenter depends only on
   * RmApi.
   */
  private final class HandJointsComponentImpl implements HandJointsComponent {
    private Provider<HandJointsPresenter> providesHandJointsPresenterProvider;

    private HandJointsComponentImpl(HandJointsModule handJointsModule) {
      initialize(handJointsModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final HandJointsModule handJointsModule) {

      this.providesHandJointsPresenterProvider =
          DoubleCheck.provider(
              HandJointsModule_ProvidesHandJointsPresenterFactory.create(
                  handJointsModule, DaggerAppComponent.this.providesRmApiClientProvider));
    }

    @Override
    public void inject(HandJointsFragment presenterFragment) {
      injectHandJointsFragment(presenterFragment);
    }

    @Override
    public HandJointsPresenter presenterHandJoints() {
      return providesHandJointsPresenterProvider.get();
    }

    private HandJointsFragment injectHandJointsFragment(HandJointsFragment instance) {
      HandJointsFragment_MembersInjector.injectMPresenter(
          instance, providesHandJointsPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Ability-to-function graph: one cached presenter that depends only on the root RmApi.
   */
  private final class AbilityToFunctionsComponentImpl implements AbilityToFunctionsComponent {
    private Provider<AbilityToFunctionsPresenter> providesAbilityToFunctionsPresenterProvider;

    private AbilityToFunctionsComponentImpl(AbilityToFunctionsModule abilityToFunctionsModule) {
      initialize(abilityToFunctionsModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AbilityToFunctionsModule abilityToFunctionsModule) {

      this.providesAbilityToFunctionsPresenterProvider =
          DoubleCheck.provider(
              AbilityToFunctionsModule_ProvidesAbilityToFunctionsPresenterFactory.create(
                  abilityToFunctionsModule, DaggerAppComponent.this.providesRmApiClientProvider));
    }

    @Override
    public void inject(AbilityToFunctionsFragment presenterFragment) {
      injectAbilityToFunctionsFragment(presenterFragment);
    }

    @Override
    public AbilityToFunctionsPresenter presenterAbilityToFunctions() {
      return providesAbilityToFunctionsPresenterProvider.get();
    }

    private AbilityToFunctionsFragment injectAbilityToFunctionsFragment(
        AbilityToFunctionsFragment instance) {
      AbilityToFunctionsFragment_MembersInjector.injectMPresenter(
          instance, providesAbilityToFunctionsPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Other-symptoms graph. Its presenter receives both API clients, the box store, prefs and a
   * permission helper built from prefs and the dialog manager.
   */
  private final class OtherSymptomsComponentImpl implements OtherSymptomsComponent {
    private Provider<OtherSymptomsPresenter> providesOtherSymptomsPresenterProvider;

    private Provider<DialogManager> providesDialogManagerProvider;

    private Provider<PermissionRequestUtils> providesRxPermissionUtilsProvider;

    private OtherSymptomsComponentImpl(OtherSymptomsModule otherSymptomsModule) {
      initialize(otherSymptomsModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OtherSymptomsModule otherSymptomsModule) {

      this.providesDialogManagerProvider =
          DoubleCheck.provider(OtherSymptomsModule_ProvidesDialogManagerFactory.create(otherSymptomsModule));

      // Captures the dialog manager assigned on the line above.
      this.providesRxPermissionUtilsProvider =
          DoubleCheck.provider(
              OtherSymptomsModule_ProvidesRxPermissionUtilsFactory.create(
                  otherSymptomsModule,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  providesDialogManagerProvider));

      // Assigned last because it captures the permission helper; the dialog manager reaches it
      // only through that helper.
      this.providesOtherSymptomsPresenterProvider =
          DoubleCheck.provider(
              OtherSymptomsModule_ProvidesOtherSymptomsPresenterFactory.create(
                  otherSymptomsModule,
                  DaggerAppComponent.this.providesBoxStoreProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  DaggerAppComponent.this.providesRmApiClientProvider,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider,
                  providesRxPermissionUtilsProvider));
    }

    @Override
    public void inject(OtherSymptomsFragment presenterFragment) {
      injectOtherSymptomsFragment(presenterFragment);
    }

    @Override
    public OtherSymptomsPresenter presenterOtherSymptoms() {
      return providesOtherSymptomsPresenterProvider.get();
    }

    /**
     * The fragment receives the cached presenter and the root prefs.
     */
    private OtherSymptomsFragment injectOtherSymptomsFragment(OtherSymptomsFragment instance) {
      OtherSymptomsFragment_MembersInjector.injectMPresenter(
          instance, providesOtherSymptomsPresenterProvider.get());
      OtherSymptomsFragment_MembersInjector.injectMPrefs(
          instance, DaggerAppComponent.this.providesSharedPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Symptom note graph: one cached presenter built from the root RmApi.
   */
  private final class SymptomsEditNoteComponentImpl implements SymptomsEditNoteComponent {
    private Provider<SymptomsEditNotePresenter> providesSymptomsEditNotePresenterProvider;

    private SymptomsEditNoteComponentImpl(SymptomsEditNoteModule symptomsEditNoteModule) {
      initialize(symptomsEditNoteModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SymptomsEditNoteModule symptomsEditNoteModule) {

      this.providesSymptomsEditNotePresenterProvider =
          DoubleCheck.provider(
              SymptomsEditNoteModule_ProvidesSymptomsEditNotePresenterFactory.create(
                  symptomsEditNoteModule, DaggerAppComponent.this.providesRmApiClientProvider));
    }

    @Override
    public void inject(SymptomsEditNoteFragment presenterFragment) {
      injectSymptomsEditNoteFragment(presenterFragment);
    }

    @Override
    public SymptomsEditNotePresenter presenterSymptomsEditNote() {
      return providesSymptomsEditNotePresenterProvider.get();
    }

    private SymptomsEditNoteFragment injectSymptomsEditNoteFragment(
        SymptomsEditNoteFragment instance) {
      SymptomsEditNoteFragment_MembersInjector.injectMPresenter(
          instance, providesSymptomsEditNotePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Edit-symptoms graph, with the largest presenter factory in this file. It uses nine providers:
   * five root ones (context, box store, prefs and both API clients) and four local ones (weather
   * API, location client, dialog manager and permission helper).
   */
  private final class EditSymptomsComponentImpl implements EditSymptomsComponent {
    private Provider<EditSymptomsPresenter> providesEditSymptomsPresenterProvider;

    private Provider<DarkSkyApi> providesDarkSkyApiProvider;

    private Provider<FusedLocationProviderClient> providesLocationProvider;

    private Provider<DialogManager> providesDialogManagerProvider;

    private Provider<PermissionRequestUtils> providesRxPermissionUtilsProvider;

    private EditSymptomsComponentImpl(EditSymptomsModule editSymptomsModule) {
      initialize(editSymptomsModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EditSymptomsModule editSymptomsModule) {

      // The weather and location clients have no local dependencies, so they can come before the
      // dialog manager.
      this.providesDarkSkyApiProvider =
          DoubleCheck.provider(EditSymptomsModule_ProvidesDarkSkyApiFactory.create(editSymptomsModule));

      this.providesLocationProvider =
          DoubleCheck.provider(EditSymptomsModule_ProvidesLocationProviderFactory.create(editSymptomsModule));

      this.providesDialogManagerProvider =
          DoubleCheck.provider(EditSymptomsModule_ProvidesDialogManagerFactory.create(editSymptomsModule));

      // Must follow the dialog manager line, which it captures along with the root prefs.
      this.providesRxPermissionUtilsProvider =
          DoubleCheck.provider(
              EditSymptomsModule_ProvidesRxPermissionUtilsFactory.create(
                  editSymptomsModule,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  providesDialogManagerProvider));

      // Assigned last because it captures all four local providers. Building it on first get
      // builds any of them not yet created.
      this.providesEditSymptomsPresenterProvider =
          DoubleCheck.provider(
              EditSymptomsModule_ProvidesEditSymptomsPresenterFactory.create(
                  editSymptomsModule,
                  DaggerAppComponent.this.providesContextProvider,
                  DaggerAppComponent.this.providesBoxStoreProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  DaggerAppComponent.this.providesRmApiClientProvider,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider,
                  providesDarkSkyApiProvider,
                  providesLocationProvider,
                  providesDialogManagerProvider,
                  providesRxPermissionUtilsProvider));
    }

    @Override
    public void inject(EditSymptomsFragment presenterFragment) {
      injectEditSymptomsFragment(presenterFragment);
    }

    @Override
    public EditSymptomsPresenter presenterEditSymptoms() {
      return providesEditSymptomsPresenterProvider.get();
    }

    /**
     * Only the presenter is injected; none of the four local helpers reaches the fragment
     * directly.
     */
    private EditSymptomsFragment injectEditSymptomsFragment(EditSymptomsFragment instance) {
      EditSymptomsFragment_MembersInjector.injectMPresenter(
          instance, providesEditSymptomsPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Symptom-for-day graph. The presenter is built from four root providers (context, RmApi,
   * CommonApi and prefs) with no local helpers.
   */
  private final class SymptomForDayComponentImpl implements SymptomForDayComponent {
    private Provider<SymptomForDayPresenter> providesSymptomForDayPresenterProvider;

    private SymptomForDayComponentImpl(SymptomForDayModule symptomForDayModule) {
      initialize(symptomForDayModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SymptomForDayModule symptomForDayModule) {

      this.providesSymptomForDayPresenterProvider =
          DoubleCheck.provider(
              SymptomForDayModule_ProvidesSymptomForDayPresenterFactory.create(
                  symptomForDayModule,
                  DaggerAppComponent.this.providesContextProvider,
                  DaggerAppComponent.this.providesRmApiClientProvider,
                  DaggerAppComponent.this.providesCpmmonApiClientProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider));
    }

    @Override
    public void inject(SymptomForDayFragment presenterFragment) {
      injectSymptomForDayFragment(presenterFragment);
    }

    @Override
    public SymptomForDayPresenter presenterSymptomForDay() {
      return providesSymptomForDayPresenterProvider.get();
    }

    private SymptomForDayFragment injectSymptomForDayFragment(SymptomForDayFragment instance) {
      SymptomForDayFragment_MembersInjector.injectMPresenter(
          instance, providesSymptomForDayPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Reports graph with six cached bindings. The dialog manager comes first, then the helper that
   * captures it. RxPermissions and the download manager have no local dependencies, and the
   * presenter is last because it captures four local providers.
   */
  private final class ReportsComponentImpl implements ReportsComponent {
    private Provider<DialogManager> providesDialogManagerProvider;

    /**
     * Built from prefs and the dialog manager, then shared between the presenter factory and the
     * fragment injection.
     */
    private Provider<PermissionRequestUtils> providesRxPermissionUtilsProvider;

    private Provider<RxPermissions> providesRxPermissionProvider;

    private Provider<DownloadManager> providesDownloadManagerProvider;

    private Provider<ReportsPresenter> providesReportsPresenterProvider;

    /**
     * This UserDao comes from ReportsModule and is cached per component object, unlike the
     * uncached DAO in the RepositoryModule graphs.
     */
    private Provider<UserDao> providesUserDaoProvider;

    private ReportsComponentImpl(ReportsModule reportsModule) {
      initialize(reportsModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ReportsModule reportsModule) {

      this.providesDialogManagerProvider =
          DoubleCheck.provider(ReportsModule_ProvidesDialogManagerFactory.create(reportsModule));

      this.providesRxPermissionUtilsProvider =
          DoubleCheck.provider(
              ReportsModule_ProvidesRxPermissionUtilsFactory.create(
                  reportsModule,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  providesDialogManagerProvider));

      this.providesRxPermissionProvider =
          DoubleCheck.provider(ReportsModule_ProvidesRxPermissionFactory.create(reportsModule));

      // Uses the root Context provider, so the context is resolved only when the download manager
      // is first needed.
      this.providesDownloadManagerProvider =
          DoubleCheck.provider(
              ReportsModule_ProvidesDownloadManagerFactory.create(
                  reportsModule, DaggerAppComponent.this.providesContextProvider));

      // Arguments are box store, prefs, dialog manager, permission helper, RmApi, RxPermissions
      // and download manager, in that order.
      this.providesReportsPresenterProvider =
          DoubleCheck.provider(
              ReportsModule_ProvidesReportsPresenterFactory.create(
                  reportsModule,
                  DaggerAppComponent.this.providesBoxStoreProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  providesDialogManagerProvider,
                  providesRxPermissionUtilsProvider,
                  DaggerAppComponent.this.providesRmApiClientProvider,
                  providesRxPermissionProvider,
                  providesDownloadManagerProvider));

      // Assigned after the presenter because no factory above captures it; only
      // injectReportsFragment reads this provider.
      this.providesUserDaoProvider =
          DoubleCheck.provider(
              ReportsModule_ProvidesUserDaoFactory.create(
                  reportsModule,
                  DaggerAppComponent.this.providesBoxStoreProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider));
    }

    /**
     * Injects the presenter, the DAO, the download manager and the permission helper.
     */
    @Override
    public void inject(ReportsFragment presenterFragment) {
      injectReportsFragment(presenterFragment);
    }

    @Override
    public ReportsPresenter presenterReports() {
      return providesReportsPresenterProvider.get();
    }

    /**
     * The helper and download manager set here are the same cached objects that were passed to the
     * presenter factory.
     */
    private ReportsFragment injectReportsFragment(ReportsFragment instance) {
      ReportsFragment_MembersInjector.injectMPresenter(
          instance, providesReportsPresenterProvider.get());
      ReportsFragment_MembersInjector.injectMUserDao(
          instance, providesUserDaoProvider.get());
      ReportsFragment_MembersInjector.injectMDownloadManager(
          instance, providesDownloadManagerProvider.get());
      ReportsFragment_MembersInjector.injectMPermissionUtils(
          instance, providesRxPermissionUtilsProvider.get());
      return instance;
    }
  }

  /**
   * Question graph for registration. The presenter, typed as the common QuestionsPresenter, is
   * built from QuestionModule and the root CommonApi.
   */
  private final class QuestionComponentImpl implements QuestionComponent {
    private Provider<QuestionsPresenter> providesQuestionPresenterProvider;

    private QuestionComponentImpl(QuestionModule questionModule) {
      initialize(questionModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final QuestionModule questionModule) {

      this.providesQuestionPresenterProvider =
          DoubleCheck.provider(
              QuestionModule_ProvidesQuestionPresenterFactory.create(
                  questionModule, DaggerAppComponent.this.providesCpmmonApiClientProvider));
    }

    @Override
    public void inject(QuestionsFragmentAbs presenterFragment) {
      injectQuestionsFragmentAbs(presenterFragment);
    }

    /**
     * Getter named presenterQuestionRegistration to match QuestionComponent; it returns the same
     * cached object the fragment receives.
     */
    @Override
    public QuestionsPresenter presenterQuestionRegistration() {
      return providesQuestionPresenterProvider.get();
    }

    private QuestionsFragmentAbs injectQuestionsFragmentAbs(QuestionsFragmentAbs instance) {
      QuestionsFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesQuestionPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Insights graph. The presenter is built from the root box store, prefs and RmApi, and typed as
   * the common InsightsPresenterAbs.
   */
  private final class InsightsComponentImpl implements InsightsComponent {
    private Provider<InsightsPresenterAbs> providesPresenterProvider;

    private InsightsComponentImpl(InsightsModule insightsModule) {
      initialize(insightsModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final InsightsModule insightsModule) {

      this.providesPresenterProvider =
          DoubleCheck.provider(
              InsightsModule_ProvidesPresenterFactory.create(
                  insightsModule,
                  DaggerAppComponent.this.providesBoxStoreProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  DaggerAppComponent.this.providesRmApiClientProvider));
    }

    /**
     * Named injectFragment to match InsightsComponent, unlike the inject methods elsewhere in this
     * file.
     */
    @Override
    public void injectFragment(InsightsFragment presenterFragment) {
      injectInsightsFragment(presenterFragment);
    }

    @Override
    public InsightsPresenterAbs presenterInsights() {
      return providesPresenterProvider.get();
    }

    /**
     * Applies the member injector of InsightsNewFragmentAbs to an InsightsFragment. It sets the
     * presenter and the root prefs, the two fields that injector handles.
     */
    private InsightsFragment injectInsightsFragment(InsightsFragment instance) {
      InsightsNewFragmentAbs_MembersInjector.injectMPresenter(
          instance, providesPresenterProvider.get());
      InsightsNewFragmentAbs_MembersInjector.injectPrefs(
          instance, DaggerAppComponent.this.providesSharedPreferencesProvider.get());
      return instance;
    }
  }
}
