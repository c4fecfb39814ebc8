/*
 * Listens to a Media3 Player for the edit screen and reacts in two ways. Each playback state
 * change is logged with a readable name and mapped onto the edit view model. Buffering calls
 * setMuted(true), ready calls setMuted(false) only while the UI state reports loading, and ended
 * calls setPaused(false); idle and unknown states change nothing. A player error becomes an alert
 * dialog with the app icon and name, listing the target URI, the exception message and a readable
 * name for the error code, with an OK button handled by EditDialogClickListener kind 3.
 */
package app.edit.handlers;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import jp.quasatro.videocutter.R;
import kotlin.jvm.internal.Intrinsics;

import jp.quasatro.videocutter.edit.VideoEditActivity;

/**
 * Holds no state besides the activity; each callback reaches the view model through the activity
 * at the moment it fires, so it always sees the current view model state.
 */
public final class PlayerEventListener implements Player.Listener {
    public final VideoEditActivity activity;

    public PlayerEventListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Compares the incoming value only against the four Player state constants, both for the log
     * name and for the view-model update.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        VideoEditActivity videoEditActivity = this.activity;
        // Any other state is logged as unknown.
        String stateName = playbackState != Player.STATE_IDLE ? playbackState != Player.STATE_BUFFERING ? playbackState != Player.STATE_READY ? playbackState != Player.STATE_ENDED ? "(unknown)" : "ended" : "ready" : "buffering" : "idle";
        // Logs both the raw int and the name, giving a line of the form
        // playbackState[<int>][ready], so an unknown value can still be identified from the
        // number.
        videoEditActivity.getLogger().debug("playbackState[" + playbackState + "][" + stateName + "]");
        // Control flow: BUFFERING skips the whole block and falls through to the setMuted(true)
        // call at the end, while every other state returns from inside the block, so that call
        // runs for buffering alone.
        if (playbackState != Player.STATE_BUFFERING) {
            if (playbackState != Player.STATE_READY) {
                if (playbackState == Player.STATE_ENDED) {
                    // ENDED resets the paused flag through setPaused(false); IDLE and unrecognised
                    // states take the bare return below and leave the view model untouched.
                    videoEditActivity.getEditViewModel().setPaused(false);
                    return;
                }
                return;
            } else if (videoEditActivity.getEditViewModel().uiStateFlow.getValue().isLoading) {
                videoEditActivity.getEditViewModel().setMuted(false);
                return;
            } else {
                return;
            }
        }
        videoEditActivity.getEditViewModel().setMuted(true);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // checkNotNullParameter throws if the player hands in a null error, before any dialog is
        // built.
        Intrinsics.checkNotNullParameter(error, "error");
        VideoEditActivity videoEditActivity = this.activity;
        // A fresh builder is used for every error, so two errors in a row produce two separate
        // dialogs.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(videoEditActivity);
        dialogBuilder.setIcon(R.mipmap.ic_launcher);
        dialogBuilder.setTitle(R.string.app_name);
        // The literal's leading newline and twelve-space indents are shaped for trimIndent below,
        // which drops the first and last blank lines and the common indent, leaving lines like
        // Video player error:, url[...], reason[...] and errorCode[...].
        StringBuilder sb = new StringBuilder("\n            Video player error: \n            url[");
        // Both getTargetUri() and getMessage() go through StringBuilder.append, so a null value
        // prints as the text null instead of failing.
        sb.append(videoEditActivity.getEditViewModel().getTargetUri());
        sb.append("]\n            reason[");
        // A message with its own line break followed by less indentation lowers the common indent,
        // so trimIndent then strips less and the other lines keep some of their leading spaces.
        sb.append(error.getMessage());
        sb.append("]\n            errorCode[");
        String errorCodeName;
        // Maps the code to its constant name through a chain of switches, one per group of
        // PlaybackException codes; each default passes the code to the next group, and a code
        // matching no case in any group reaches the final fallback.
        switch (error.errorCode) {
            // This first group holds the session-style codes, from
            // ERROR_CODE_CONTENT_ALREADY_PLAYING to ERROR_CODE_INVALID_STATE, plus the two video
            // frame processor codes.
            case PlaybackException.ERROR_CODE_CONTENT_ALREADY_PLAYING:
                errorCodeName = "ERROR_CODE_CONTENT_ALREADY_PLAYING";
                break;
            case PlaybackException.ERROR_CODE_END_OF_PLAYLIST:
                errorCodeName = "ERROR_CODE_END_OF_PLAYLIST";
                break;
            case PlaybackException.ERROR_CODE_SETUP_REQUIRED:
                errorCodeName = "ERROR_CODE_SETUP_REQUIRED";
                break;
            case PlaybackException.ERROR_CODE_SKIP_LIMIT_REACHED:
                errorCodeName = "ERROR_CODE_SKIP_LIMIT_REACHED";
                break;
            case PlaybackException.ERROR_CODE_NOT_AVAILABLE_IN_REGION:
                errorCodeName = "ERROR_CODE_NOT_AVAILABLE_IN_REGION";
                break;
            case PlaybackException.ERROR_CODE_PARENTAL_CONTROL_RESTRICTED:
                errorCodeName = "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED";
                break;
            case PlaybackException.ERROR_CODE_CONCURRENT_STREAM_LIMIT:
                errorCodeName = "ERROR_CODE_CONCURRENT_STREAM_LIMIT";
                break;
            case PlaybackException.ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED:
                errorCodeName = "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED";
                break;
            case PlaybackException.ERROR_CODE_AUTHENTICATION_EXPIRED:
                errorCodeName = "ERROR_CODE_AUTHENTICATION_EXPIRED";
                break;
            case PlaybackException.ERROR_CODE_DISCONNECTED:
                errorCodeName = "ERROR_CODE_DISCONNECTED";
                break;
            case PlaybackException.ERROR_CODE_NOT_SUPPORTED:
                errorCodeName = "ERROR_CODE_NOT_SUPPORTED";
                break;
            case PlaybackException.ERROR_CODE_PERMISSION_DENIED:
                errorCodeName = "ERROR_CODE_PERMISSION_DENIED";
                break;
            case PlaybackException.ERROR_CODE_BAD_VALUE:
                errorCodeName = "ERROR_CODE_BAD_VALUE";
                break;
            case PlaybackException.ERROR_CODE_INVALID_STATE:
                errorCodeName = "ERROR_CODE_INVALID_STATE";
                break;
            case PlaybackException.ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED:
                errorCodeName = "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED";
                break;
            case PlaybackException.ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED:
                errorCodeName = "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED";
                break;
            default:
                // General player errors: unspecified, remote, behind live window, timeout and
                // failed runtime check.
                switch (error.errorCode) {
                    case PlaybackException.ERROR_CODE_UNSPECIFIED:
                        errorCodeName = "ERROR_CODE_UNSPECIFIED";
                        break;
                    case PlaybackException.ERROR_CODE_REMOTE_ERROR:
                        errorCodeName = "ERROR_CODE_REMOTE_ERROR";
                        break;
                    case PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW:
                        errorCodeName = "ERROR_CODE_BEHIND_LIVE_WINDOW";
                        break;
                    case PlaybackException.ERROR_CODE_TIMEOUT:
                        errorCodeName = "ERROR_CODE_TIMEOUT";
                        break;
                    case PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK:
                        errorCodeName = "ERROR_CODE_FAILED_RUNTIME_CHECK";
                        break;
                    default:
                        // Input and output errors, covering network connection, HTTP content type
                        // and status, file, permission, cleartext and read-position failures.
                        switch (error.errorCode) {
                            case PlaybackException.ERROR_CODE_IO_UNSPECIFIED:
                                errorCodeName = "ERROR_CODE_IO_UNSPECIFIED";
                                break;
                            case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED:
                                errorCodeName = "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
                                break;
                            case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT:
                                errorCodeName = "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
                                break;
                            case PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE:
                                errorCodeName = "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE";
                                break;
                            case PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS:
                                errorCodeName = "ERROR_CODE_IO_BAD_HTTP_STATUS";
                                break;
                            case PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND:
                                errorCodeName = "ERROR_CODE_IO_FILE_NOT_FOUND";
                                break;
                            case PlaybackException.ERROR_CODE_IO_NO_PERMISSION:
                                errorCodeName = "ERROR_CODE_IO_NO_PERMISSION";
                                break;
                            case PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED:
                                errorCodeName = "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED";
                                break;
                            case PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE:
                                errorCodeName = "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE";
                                break;
                            default:
                                // Parsing errors for malformed or unsupported containers and
                                // manifests.
                                switch (error.errorCode) {
                                    case PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED:
                                        errorCodeName = "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
                                        break;
                                    case PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED:
                                        errorCodeName = "ERROR_CODE_PARSING_MANIFEST_MALFORMED";
                                        break;
                                    case PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED:
                                        errorCodeName = "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
                                        break;
                                    case PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED:
                                        errorCodeName = "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED";
                                        break;
                                    default:
                                        // Decoder setup, query and decoding failures, including
                                        // formats beyond the device's capabilities and reclaimed
                                        // decoder resources.
                                        switch (error.errorCode) {
                                            case PlaybackException.ERROR_CODE_DECODER_INIT_FAILED:
                                                errorCodeName = "ERROR_CODE_DECODER_INIT_FAILED";
                                                break;
                                            case PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED:
                                                errorCodeName = "ERROR_CODE_DECODER_QUERY_FAILED";
                                                break;
                                            case PlaybackException.ERROR_CODE_DECODING_FAILED:
                                                errorCodeName = "ERROR_CODE_DECODING_FAILED";
                                                break;
                                            case PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES:
                                                errorCodeName = "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES";
                                                break;
                                            case PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED:
                                                errorCodeName = "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED";
                                                break;
                                            case PlaybackException.ERROR_CODE_DECODING_RESOURCES_RECLAIMED:
                                                errorCodeName = "ERROR_CODE_DECODING_RESOURCES_RECLAIMED";
                                                break;
                                            default:
                                                // Audio track errors for normal and offload
                                                // initialisation and writes.
                                                switch (error.errorCode) {
                                                    case PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED:
                                                        errorCodeName = "ERROR_CODE_AUDIO_TRACK_INIT_FAILED";
                                                        break;
                                                    case PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED:
                                                        errorCodeName = "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
                                                        break;
                                                    case PlaybackException.ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED:
                                                        errorCodeName = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED";
                                                        break;
                                                    case PlaybackException.ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED:
                                                        errorCodeName = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED";
                                                        break;
                                                    default:
                                                        // DRM errors, from scheme support and provisioning
                                                        // to licence acquisition, expiry and device
                                                        // revocation.
                                                        switch (error.errorCode) {
                                                            case PlaybackException.ERROR_CODE_DRM_UNSPECIFIED:
                                                                errorCodeName = "ERROR_CODE_DRM_UNSPECIFIED";
                                                                break;
                                                            case PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED:
                                                                errorCodeName = "ERROR_CODE_DRM_SCHEME_UNSUPPORTED";
                                                                break;
                                                            case PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED:
                                                                errorCodeName = "ERROR_CODE_DRM_PROVISIONING_FAILED";
                                                                break;
                                                            case PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR:
                                                                errorCodeName = "ERROR_CODE_DRM_CONTENT_ERROR";
                                                                break;
                                                            case PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED:
                                                                errorCodeName = "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED";
                                                                break;
                                                            case PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION:
                                                                errorCodeName = "ERROR_CODE_DRM_DISALLOWED_OPERATION";
                                                                break;
                                                            case PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR:
                                                                errorCodeName = "ERROR_CODE_DRM_SYSTEM_ERROR";
                                                                break;
                                                            case PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED:
                                                                errorCodeName = "ERROR_CODE_DRM_DEVICE_REVOKED";
                                                                break;
                                                            case PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED:
                                                                errorCodeName = "ERROR_CODE_DRM_LICENSE_EXPIRED";
                                                                break;
                                                            default:
                                                                // Any other code is named by range only: values at
                                                                // or above CUSTOM_ERROR_CODE_BASE count as custom
                                                                // and anything below as invalid, so a code missing
                                                                // from the table above never shows its own name.
                                                                errorCodeName = error.errorCode >= PlaybackException.CUSTOM_ERROR_CODE_BASE ? "custom error code" : "invalid error code";
                                                                break;
                                                        }
                                                }
                                        }
                                }
                        }
                }
        }
        // The name goes between errorCode[ and ], followed by a closing newline and indent that
        // trimIndent removes again as a blank last line.
        sb.append(errorCodeName);
        sb.append("]\n            ");
        // trimIndent runs on the finished text, so the dialog shows the lines without the source's
        // indentation.
        dialogBuilder.setMessage(kotlin.text.StringsKt.trimIndent(sb.toString()));
        // OK is the only button; its click goes to an EditDialogClickListener created with the
        // activity and kind 3.
        dialogBuilder.setPositiveButton(android.R.string.ok, new EditDialogClickListener(videoEditActivity, 3));
        // Any Throwable from show() is logged through the activity's logger and swallowed, so a
        // failure while displaying the dialog never propagates out of the player callback.
        try {
            dialogBuilder.show();
        } catch (Throwable th) {
            videoEditActivity.getLogger().error(th);
        }
    }
}
