/*
 * Concrete binding for a manager letter row. It shows a PendingApprovedLetters item's designation,
 * employee name and request subject in three text views, and sets click listeners on the summary
 * and details buttons. Each setter stores its value, sets its dirty bit, notifies observers and
 * requests a rebind. executeBindings then applies only the parts whose bit, or the full-rebind
 * bit, is set. The constructor and invalidateAll set the full-rebind bit, so the first pass
 * updates every bound view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import de.hdodenhof.circleimageview.CircleImageView;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.model.managerLetter.PendingApprovedLetters;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

/**
 * Slots 0 to 5 are not in sViewsWithIds; mapBindings fills them from the views' own binding tags.
 * They are the six views whose tags the constructor clears.
 */
public class ManagerLetterItemBindingImpl extends ManagerLetterItemBinding {
  /**
   * Maps each layout view id to its slot in the bindings array. The highest slot, 23, must stay
   * below the array size of 24 passed in the public constructor.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rlSummaryView, 6);
    sViewsWithIds.put(R.id.ivProfilePic, 7);
    sViewsWithIds.put(R.id.llProfile, 8);
    sViewsWithIds.put(R.id.ivExpand, 9);
    sViewsWithIds.put(R.id.llDetailView, 10);
    sViewsWithIds.put(R.id.ivRequested, 11);
    sViewsWithIds.put(R.id.tvRequestedHeading, 12);
    sViewsWithIds.put(R.id.tvRequestedDate, 13);
    sViewsWithIds.put(R.id.tvAcceptReject, 14);
    sViewsWithIds.put(R.id.ivSubject, 15);
    sViewsWithIds.put(R.id.tvSubjectHeading, 16);
    sViewsWithIds.put(R.id.ivDetails, 17);
    sViewsWithIds.put(R.id.tvDetailsHeading, 18);
    sViewsWithIds.put(R.id.tvDetails, 19);
    sViewsWithIds.put(R.id.ivAttachment, 20);
    sViewsWithIds.put(R.id.tvAttachmentHeading, 21);
    sViewsWithIds.put(R.id.tvAttachment, 22);
    sViewsWithIds.put(R.id.llButtons, 23);
  }

  // Dirty bits: 1 details listener, 2 letters, 4 summary listener, 8 full rebind.
  public long mDirtyFlags;

  public final LinearLayout rootLayout;

  public ManagerLetterItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 24 must be one more than the largest slot in sViewsWithIds. Adding a view at slot 24
    // means raising this count.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
  }

  private ManagerLetterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type the parent constructor expects at that position. If a slot
    // number changes in sViewsWithIds without a matching change here, the cast fails at runtime.
    super(bindingComponent, root, 0, (CustomTextView) bindings[4], (CustomTextView) bindings[5], (ImageView) bindings[20], (ImageView) bindings[17], (ImageView) bindings[9], (CircleImageView) bindings[7], (ImageView) bindings[11], (ImageView) bindings[15], (LinearLayout) bindings[23], (LinearLayout) bindings[10], (LinearLayout) bindings[8], (RelativeLayout) bindings[6], (CustomTextView) bindings[14], (CustomTextView) bindings[22], (CustomTextView) bindings[21], (CustomTextView) bindings[19], (CustomTextView) bindings[18], (CustomTextView) bindings[2], (CustomTextView) bindings[1], (CustomTextView) bindings[13], (CustomTextView) bindings[12], (CustomTextView) bindings[3], (CustomTextView) bindings[16]);
    // This -1 is overwritten with 0x8 below, before any rebind is requested.
    this.mDirtyFlags = -1;
    this.summaryButton.setTag(null);
    this.summarySubtitle.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.reasonText.setTag(null);
    this.attachmentText.setTag(null);
    this.detailsButton.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Bit 8 is the full-rebind bit, and every mask in d() includes it. The first pass therefore
    // sets both listeners and the letter texts even when no setter has been called.
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    // The bits are read and cleared under the lock, and the rest works on the local copy. A setter
    // that runs meanwhile sets fresh bits for the next pass, so its change is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The fields are read once into locals, so every view in one pass sees the same listener and
    // letter even if a setter runs meanwhile.
    android.view.View.OnClickListener detailsClickListener = this.mDetailsClickListener;
    PendingApprovedLetters letters = this.mLetters;
    android.view.View.OnClickListener summaryClickListener = this.mSummaryClickListener;
    java.lang.String lettersRequestSubject = null;
    java.lang.String lettersEmpName = null;
    java.lang.String lettersDesignation = null;

    // 0xc covers the summary listener bit (4) and the full-rebind bit (8).
    if ((dirtyFlags & 0xcL) != 0) {
      // Example: after only setSummaryClickListener the flags are 0x4. 0x4 & 0xc is 4, so this
      // listener is set. 0x4 & 0xa and 0x4 & 0x9 are 0, so the texts and the details listener are
      // left as they were.
      this.summaryButton.setOnClickListener(summaryClickListener);
    }
    // 0xa covers the letters bit (2) and the full-rebind bit (8). If letters is null, all three
    // strings stay null and the views receive null.
    if ((dirtyFlags & 0xaL) != 0) {
      if (letters != null) {
        // read letters.requestSubject
        lettersRequestSubject = letters.getRequestSubject();
        // read letters.empName
        lettersEmpName = letters.getEmpName();
        // read letters.designation
        lettersDesignation = letters.getDesignation();
      }
    }
    // 0x9 covers the details listener bit (1) and the full-rebind bit (8).
    if ((dirtyFlags & 0x9L) != 0) {
      // A null listener replaces the one set earlier, so the button loses its handler.
      this.detailsButton.setOnClickListener(detailsClickListener);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      // The designation goes to reasonText, the employee name to attachmentText and the request
      // subject to summarySubtitle.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reasonText, lettersDesignation);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attachmentText, lettersEmpName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summarySubtitle, lettersRequestSubject);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    // Returns true while any bit is set, meaning d() still has views to update.
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public void setSummaryClickListener(android.view.View.OnClickListener SummaryClickListener) {
    // The field is written before the bit is set under the lock, so a pass that sees the bit also
    // sees the new value.
    this.mSummaryClickListener = SummaryClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    // Setters called before one pass are merged by OR. setLetters then setDetailsClickListener
    // leave 0x3, which updates the texts and the details listener but not the summary listener,
    // since 0x3 & 0xc is 0.
    super.requestRebind();
  }

  @Override
  public void setLetters(PendingApprovedLetters Letters) {
    this.mLetters = Letters;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setDetailsClickListener(android.view.View.OnClickListener DetailsClickListener) {
    this.mDetailsClickListener = DetailsClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  /**
   * Replacing all bits with 0x8 forces every part of the next pass, because each mask in
   * executeBindings includes 0x8.
   */
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 0x8L; } requestRebind(); }
  /**
   * Every id is rejected, so values reach this binding only through the typed setters above.
   */
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
