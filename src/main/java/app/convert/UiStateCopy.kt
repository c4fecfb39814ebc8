package app.convert

/** The data-class copy of UiState (the Java class has only its compiled form, copy$default). */
fun UiState.copy(
    status: Int = this.status,
    progressText: String = this.progressText,
    debugMessage: String = this.debugMessage,
    outputFileUri: String? = this.outputFileUri,
) = UiState(status, progressText, debugMessage, outputFileUri)
