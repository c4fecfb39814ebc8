// Join: EditUiState is the other-version name of the edit screen's UiState.
package app.edit.handlers

typealias EditUiState = UiState
