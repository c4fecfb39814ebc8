/*
 * Continuation object for PlayerViewModel.fetchMediaInfo. Its o method stores the value it
 * receives in result and sets the sign bit of label. It then calls fetchMediaInfo again, passing
 * itself, so that call can read the stored result and the flagged label.
 */
package app.edit.handlers;

public final class EditViewModelInvokeContinuation extends u7.c_2 {
    public Object result;
    public int label;
    public final PlayerViewModel viewModel;

    public EditViewModelInvokeContinuation(final PlayerViewModel editViewModel, final u7.c_2 completion) {
        super(completion);
        this.viewModel = editViewModel;
    }

    @Override
    public final Object o(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchMediaInfo(this);
    }
}
