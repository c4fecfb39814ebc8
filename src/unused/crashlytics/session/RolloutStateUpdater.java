/*
 * Copies the entries of a rollout state into new e6.b_2 values, cutting each parameter value to
 * 256 characters. It then hands the list to the object held in holder.C while holding that
 * object's lock. When its h call returns true, the list from its e call is passed, with the
 * holder, to an l task given to the b field of holder.c.
 */
package crashlytics.session;

import E6.l;

import H6.d_2;
import H6.e_2;

import T3.o_2;

import android.util.Log;

import app.io.m_2;

import java.util.ArrayList;
import java.util.List;

import m5.f_2;

import p7.n_2;

public final class RolloutStateUpdater {

  public final i6.c_2 stateHolder;

  public RolloutStateUpdater(i6.c_2 stateHolder) {
    this.stateHolder = stateHolder;
  }

  public final void updateRolloutState(d_2 rolloutState) {
    i6.c_2 holder = stateHolder;

    Iterable<e_2> entries = rolloutState.a;

    ArrayList<e6.b_2> copy = new ArrayList<>(n_2.H(entries));

    for (e_2 entry : entries) {
      H6.c_2 assignment = (H6.c_2) entry;
      String parameterValue = assignment.e;
      f_2 registry = m_2.a;
      // Parameter values are cut to at most 256 characters.
      if (parameterValue.length() > 256) {
        parameterValue = parameterValue.substring(0, 256);
      }
      copy.add(
          new e6.b_2(
              assignment.b,
              assignment.d,
              parameterValue,
              assignment.c,
              assignment.f
          )
      );
    }

    boolean isUpdated = false;

    o_2 store = (o_2) holder.C;

    // The h call and the e read that follows hold the same lock, so other code locking this object
    // cannot change it between them.
    synchronized (store) {

      isUpdated = ((o_2) holder.C).h(copy);

      if (isUpdated) {

        List rolloutAssignments = ((o_2) holder.C).e();
        ((d6.c_2) holder.c).b.a(
            new l(18, holder, rolloutAssignments)
        );
      }

    }

    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
      Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null);
    }
  }
}
