/*
 * Groups fixed codes into nested holder classes of public static final fields, so callers name a
 * code as GlobalEnums.Group.Name. Most groups are strings whose text equals the constant name, so
 * they compare with equals against incoming text. Constants holds a long and OmitFieldFlag holds
 * ints. ServiceErrorCode gathers most of the non-success texts from the other groups in one place.
 */
package com.melririx.dto.globals;

public class GlobalEnums {
    /**
     * Activity upload outcomes; Success here has the same text as every other group's Success, so
     * a bare "Success" string cannot show which group produced it.
     */
    public static class ActivityStatus{
        public final static String NoActivitiesUploaded="NoActivitiesUploaded";
        public final static String Success="Success";
    }

    /**
     * Login outcomes; each value but Success also appears with identical text in ServiceErrorCode,
     * so a string that matches here also matches there.
     */
    public static class AuthenticationStatus{
    	public final static String AccountExpired="AccountExpired";
    	public final static String AccountLockedOut="AccountLockedOut";
    	public final static String InvalidUserNamePassword="InvalidUserNamePassword";
    	public final static String Success="Success";
    	public final static String LoginCredentialsMissing="LoginCredentialsMissing";
    }
    
    /**
     * Card lookup outcomes; CardDoesNotExist and NoCardsExist also appear in ServiceErrorCode with
     * the same text.
     */
    public static class CardStatus{
    	public final static String CardDoesNotExist="CardDoesNotExist";
    	public final static String NoCardsExist="NoCardsExist";
    	public final static String Success="Success";
    }
    
    /**
     * Connection outcomes; each of the four No... codes marks a different empty case, and all four
     * recur in ServiceErrorCode.
     */
    public static class ConnectionStatus{
    	public final static String NoConnectionCardUpdatesFound="NoConnectionCardUpdatesFound";
    	public final static String NoConnectionsFound="NoConnectionsFound";
    	public final static String NoConnectionsToAddNotesTo="NoConnectionsToAddNotesTo";
    	public final static String NoConnectionsToDelete="NoConnectionsToDelete";
    	public final static String Success="Success";
    }
    
    /**
     * DefaultPkId is the long value 0; as a static final primitive set from a constant it is a
     * compile-time constant, inlined into the classes that use it, so changing it means
     * recompiling them too.
     */
    public static class Constants{
    	public final static long DefaultPkId=0;
    }
    
    /**
     * Only two outcomes, Failure and Success, so any other text matches neither.
     */
    public static class DeviceStatus{
    	public final static String Failure="Failure";
    	public final static String Success="Success";
    }
    
    /**
     * Invitation outcomes covering validation, delivery channel and repeat-action cases; every
     * value except Success recurs with identical text in ServiceErrorCode.
     */
    public static class InvitationStatus{
    	public final static String CardNotesNotValid="CardNotesNotValid";
    	public final static String CarrierNotSupported="CarrierNotSupported";
    	public final static String EmailServerAuthenticationFailed="EmailServerAuthenticationFailed";
    	public final static String EmailServerNotReachable="EmailServerNotReachable";
    	public final static String InvalidEmailAddress="InvalidEmailAddress";
    	public final static String InvalidInvitationFormat="InvalidInvitationFormat";
    	public final static String InvalidMobilePhoneNumber="InvalidMobilePhoneNumber";
    	public final static String InvitationAlreadyAccepted="InvitationAlreadyAccepted";
    	public final static String InvitationAlreadyIgnored="InvitationAlreadyIgnored";
    	public final static String InvitationAlreadySent="InvitationAlreadySent";
    	public final static String NoReceivedInvitationsFound="NoReceivedInvitationsFound";
    	public final static String NoSentInvitationsFound="NoSentInvitationsFound";
    	public final static String SMSGatewayAuthenticationFailed="SMSGatewayAuthenticationFailed";
    	public final static String SMSGatewayNotReachable="SMSGatewayNotReachable";
    	public final static String SocialNetworkAuthenticationFailed="SocialNetworkAuthenticationFailed";
    	public final static String SocialNetworkNotReacheable="SocialNetworkNotReacheable";
    	public final static String Success="Success";
    	public final static String UserNotVerified="UserNotVerified";
    }
    
    /**
     * Log upload outcomes; NoLogsUploaded recurs in ServiceErrorCode.
     */
    public static class LogStatus{
    	public final static String NoLogsUploaded="NoLogsUploaded";
    	public final static String Success="Success";
    }
    
    /**
     * None of these eight message type texts appears in ServiceErrorCode or in any status group.
     */
    public static class MessageType{
    	public final static String ConnectionCardUpdates="ConnectionCardUpdates";
    	public final static String Invitation="Invitation";
    	public final static String InvitationAccepted="InvitationAccepted";
    	public final static String InvitationIgnored="InvitationIgnored";
    	public final static String MyCardChange="MyCardChange";
    	public final static String ResetPassword="ResetPassword";
    	public final static String UpdatedApplicationAvailable="UpdatedApplicationAvailable";
    	public final static String Verification="Verification";
    }
    
    /**
     * Unlike the other groups these are ints: None is 0, MobileNumber 1 and Email 2, so they are
     * compared with == rather than equals.
     */
    public static class OmitFieldFlag{
    	public final static int None=0;
    	public final static int MobileNumber=1;
    	public final static int Email=2;
    }
    
    /**
     * The matching ServiceErrorCode texts differ for two values, RegistrationFailure for Failure
     * and RegistrationUserAlreadyExists for UserAlreadyExist, so translating between the groups
     * needs an explicit mapping; EmptyRegistrationData and InvalidRegistrationData carry over
     * unchanged.
     */
    public static class RegistrationStatus{
    	public final static String EmptyRegistrationData="EmptyRegistrationData";
    	public final static String Failure="Failure";
    	public final static String InvalidRegistrationData="InvalidRegistrationData";
    	public final static String Success="Success";
    	public final static String UserAlreadyExist="UserAlreadyExist";
    }
    
    /**
     * System settings outcomes; NoSystemSettingsFound recurs in ServiceErrorCode.
     */
    public static class SystemStatus{
    	public final static String NoSystemSettingsFound="NoSystemSettingsFound";
    	public final static String Success="Success";
    }
    
    /**
     * One flat set of error texts: it repeats most non-success codes of the groups above and adds
     * codes found in no other group, such as DatabaseOrNetworkError, InvalidSecurityToken,
     * SecurityTokenNotFound, PersonEntityNotFound, MobileOperatingSystemAndVersionNotMatch and
     * UnknownError. It holds no Success.
     */
    public static class ServiceErrorCode{
    	public final static String AccountExpired="AccountExpired";
    	public final static String AccountLockedOut="AccountLockedOut";
    	public final static String CardDoesNotExist="CardDoesNotExist";
    	public final static String CardNotesNotValid="CardNotesNotValid";
    	public final static String CarrierNotSupported="CarrierNotSupported";
    	public final static String DatabaseOrNetworkError="DatabaseOrNetworkError";
    	public final static String EmailServerAuthenticationFailed="EmailServerAuthenticationFailed";
    	public final static String EmailServerNotReachable="EmailServerNotReachable";
    	public final static String EmptyRegistrationData="EmptyRegistrationData";
    	public final static String InvalidEmailAddress="InvalidEmailAddress";
    	public final static String InvalidInvitationFormat="InvalidInvitationFormat";
    	public final static String InvalidMobilePhoneNumber="InvalidMobilePhoneNumber";
    	public final static String InvalidRegistrationData="InvalidRegistrationData";
    	public final static String InvalidSecurityToken="InvalidSecurityToken";
    	public final static String InvalidUserNamePassword="InvalidUserNamePassword";
    	public final static String InvitationAlreadyAccepted="InvitationAlreadyAccepted";
    	public final static String InvitationAlreadyIgnored="InvitationAlreadyIgnored";
    	public final static String InvitationAlreadySent="InvitationAlreadySent";
    	public final static String LoginCredentialsMissing="LoginCredentialsMissing";
    	public final static String MobileOperatingSystemAndVersionNotMatch="MobileOperatingSystemAndVersionNotMatch";
    	public final static String NoActivitiesUploaded="NoActivitiesUploaded";
    	public final static String NoCardsExist="NoCardsExist";
    	public final static String NoConnectionCardUpdatesFound="NoConnectionCardUpdatesFound";
    	public final static String NoConnectionsFound="NoConnectionsFound";
    	public final static String NoConnectionsToAddNotesTo="NoConnectionsToAddNotesTo";
    	public final static String NoConnectionsToDelete="NoConnectionsToDelete";
    	public final static String NoLogsUploaded="NoLogsUploaded";
    	public final static String NoReceivedInvitationsFound="NoReceivedInvitationsFound";
    	public final static String NoSentInvitationsFound="NoSentInvitationsFound";
    	public final static String NoSystemSettingsFound="NoSystemSettingsFound";
    	public final static String PersonEntityNotFound="PersonEntityNotFound";
    	public final static String RegistrationFailure="RegistrationFailure";
    	public final static String RegistrationUserAlreadyExists="RegistrationUserAlreadyExists";
    	public final static String SMSGatewayAuthenticationFailed="SMSGatewayAuthenticationFailed";
    	public final static String SMSGatewayNotReachable="SMSGatewayNotReachable";
    	public final static String SecurityTokenNotFound="SecurityTokenNotFound";
    	public final static String SocialNetworkAuthenticationFailed="SocialNetworkAuthenticationFailed";
    	public final static String SocialNetworkNotReacheable="SocialNetworkNotReacheable";
    	public final static String UnknownError="UnknownError";
    	public final static String UserNotVerified="UserNotVerified";
    }
    
   
    
}
