/*
 * Reports which kinds of behavior or scope question or parameter are still unresolved. A caller
 * passes one ErrorType or a collection of them, and getErrorTypes later returns a read-only view
 * of that same list.
 */
package laser.propel.fsat.exception;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import laser.propel.environment.PropelException;

public class NotFullyResolvedException extends PropelException
{
    public static enum ErrorType
    {
        /**
         * toString returns these noun phrases beginning "at least one", not the constant names.
         */
        BEHAVIOR_OPTION_UNANSWERED("at least one behavior question that is not yet answered"),
        BEHAVIOR_PARAMETER_NOT_ASSOCIATED("at least one behavior parameter that is not yet associated with a user-specified event"),
        SCOPE_OPTION_UNANSWERED("at least one scope question that is not yet answered"),
        SCOPE_PARAMETER_NOT_ASSOCIATED("at least one scope parameter that is not yet associated with a user-specified event");

        private final String displayName;
        ErrorType(String dName)
        {
            this.displayName = dName;
        }

        @Override
        public String toString()
        {
            return this.displayName;
        }
    }

    private Collection<ErrorType> errors = new ArrayList<ErrorType>();

    public NotFullyResolvedException(ErrorType et)
    {
        this.errors.add(et);
    }

    public NotFullyResolvedException(Collection<ErrorType> ets)
    {
        // Keeps the caller's collection itself, not a copy, so later changes the caller makes to
        // it show through getErrorTypes.
        this.errors = ets;
    }

    public Collection<ErrorType> getErrorTypes()
    {
        return Collections.unmodifiableCollection(this.errors);
    }
}
