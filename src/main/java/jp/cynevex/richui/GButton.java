/*
 * Draws a clickable image button on an AWT canvas, picking a default, active, disabled or
 * highlight image and painting through an off-screen buffer sized from the default image. Mouse
 * callbacks set press and hover flags and call repaint. update turns those flags into an image, a
 * background colour and a push offset. Releasing the mouse inside the button after a press fires
 * the one registered listener, and in radio mode the active state toggles first. An optional
 * TipsMessage gets the tip text when the pointer enters and is cleared on exit or focus loss.
 */
package jp.cynevex.richui;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import jp.cynevex.kwt.KCursor;

public class GButton extends Canvas implements MouseListener, FocusListener
{	private ActionListener _actionListener;
	/**
	 * Built once in addActionListener and reused for every firing, with this button as source, id
	 * 0 and no command string.
	 */
	private ActionEvent _actionEvent;
	private Image _imageDef;
	private Image _imageActive;
	private Image _imageDisable;
	private Image _imageHilight;
	private Dimension _imageSize;
	/**
	 * _pressFlag is set on press and cleared on every handled release. _innerFlag tracks whether
	 * the pointer is over the button and drives the highlight image.
	 */
	private boolean _pressFlag = false;
	private boolean _innerFlag = false;
	private String mTitle;
	private boolean mEnable;
	private boolean mActive = false;
	private boolean mDrawFrame = false;
	private Color _bacColor;
	private Color _activeBacColor;
	private TipsMessage _tipMes;
	private String _tip = null;
	private boolean mIsRadioMode = false;
	private boolean drawImage = true;

	// hand cursor / default cursor
	private static KCursor _handCursor = KCursor.getCursor(KCursor.HAND_CURSOR);
	/**
	 * Shared by every GButton and applied only when hand mode is on.
	 */
	private static KCursor _defCursor = KCursor.getCursor(KCursor.DEFAULT_CURSOR);

	/**
	 * setImage sizes this buffer to _imageSize. Each update draws into it first, then copies the
	 * whole buffer to the screen in one call.
	 */
	private Image _offImage;
	private Graphics mOffGraphics;

	private boolean _handMode = false;
	/**
	 * _pushOffset shifts the image right and down while active or pressed. mSizeOffset adds spare
	 * pixels to both dimensions, so a 32x32 image with offset 2 gives a 34x34 button.
	 */
	private int _pushOffset = 1;
	private int mSizeOffset = 0;
	private Component mProducer;

	public GButton(String title, Image cardImage, Image activeCardImage,
			Image disableImage, Image hilightImage, Color bacColor,
			Color activeBacColor, Container c, TipsMessage tipMes,
			int sizeOffset)
	{	_activeBacColor = activeBacColor;
		_bacColor = bacColor;
		_tipMes = tipMes;
		mSizeOffset = sizeOffset;
		mProducer = c;
		setBackground(_bacColor);

		mTitle = title;
		mEnable = true;
		setImage(cardImage, activeCardImage, disableImage, hilightImage);
		addMouseListener(this);
		addFocusListener(this);
	}

	public void setImage(Image cardImage, Image activeCardImage,
			Image disableImage, Image hilightImage)
	{	_imageDef = cardImage;
		// A missing active or disabled image falls back to the default one. Only the highlight may
		// stay null, and update then simply skips highlighting.
		_imageActive = (activeCardImage != null) ? activeCardImage : _imageDef;
		_imageDisable = (disableImage != null) ? disableImage : _imageDef;
		_imageHilight = hilightImage;

		if (_imageDef != null && _imageActive == null)
		{	_imageActive = _imageDef;
		}
		else if (_imageDef == null && _imageActive != null)
		{	_imageDef = _imageActive;
		}

		// The size is read from the default image with no observer, and Image.getWidth returns -1
		// while a size is unknown, so the image must already be loaded here.
		int width = _imageDef.getWidth(null);
		int height = _imageDef.getHeight(null);
		_imageSize = new Dimension(width + mSizeOffset, height
			+ mSizeOffset);

		// off-screen buffer for double buffering
		_offImage = mProducer.createImage(_imageSize.width, _imageSize.height);
		mOffGraphics = _offImage.getGraphics();
	}

	public void setDrawImage(boolean b)
	{	drawImage = b;
		repaint();
	}

	public void setActiveBacColor(Color color)
	{	_activeBacColor = color;
	}

	public void setRadioMode(boolean flg)
	{	mIsRadioMode = flg;
	}

	public void setHandMode(boolean flg)
	{	_handMode = flg;
	}

	// draw a frame around the button image
	public void setDrawFrame(boolean flg)
	{	mDrawFrame = flg;
		repaint();
	}

	public void setPushOffset(int offset)
	{	_pushOffset = offset;
	}

	public void setTip(String tip)
	{	_tip = tip;
	}

	/**
	 * Both size queries report the image-based size, not the bounds a layout may have set.
	 */
	public Dimension getPreferredSize()
	{
		return _imageSize;
	}

	public Dimension getSize()
	{
		return _imageSize;
	}

	public String getLabel()
	{	return mTitle;
	}

	public void setActive(boolean b)
	{	mActive = b;
		repaint();
	}

	public boolean isActive()
	{	return mActive;
	}

	/**
	 * Disabling also clears the active state and, in hand mode, restores the default cursor.
	 * Enabling again does not restore the active state.
	 */
	public void setEnabled1(boolean b)
	{	mEnable = b;
		if (mEnable == false)
		{	if (_handMode)
			{	setCursor(_defCursor);
			}

			mActive = false; 
		}
		repaint();
	}

	public boolean isEnabled1()
	{	return mEnable;
	}

	/**
	 * Only one listener is kept, so a second call replaces the first.
	 */
	public void addActionListener(ActionListener l)
	{	_actionEvent = new ActionEvent(this, 0, null);
		_actionListener = l;
	}

	public void paint(Graphics g)
	{	update(g);
	}

	public void update(Graphics g)
	{	Color color;
		Image image;
		int offset = 0;
		// A held press looks the same as the active state: active background, active image,
		// shifted by _pushOffset.
		boolean active = mActive || _pressFlag;

		if(active)
		{	color = _activeBacColor;
			image = _imageActive;
			offset = _pushOffset;
		}
		else
		{	color = _bacColor;
			if(mEnable)
			{	image = _imageDef;
			}
			else
			{	image = _imageDisable;
			}
		}

		// The hover highlight overrides every other image, including the active one, but only
		// while the button is enabled.
		if ( (_innerFlag) && (_imageHilight != null) && isEnabled1())
		{	image = _imageHilight;
		}

		mOffGraphics.setColor(color); // set the background
		mOffGraphics.fillRect(0, 0, getWidth(), getHeight()); 

		if (drawImage)
		{	mOffGraphics.drawImage(image, offset, offset, this);

			// The frame is a darkened outer rectangle plus a 3D rectangle one pixel inside it,
			// raised when idle and sunken when active or pressed.
			if(mDrawFrame && mEnable)
			{	mOffGraphics.setColor(color.darker().darker());
				mOffGraphics.drawRect(0, 0, _imageSize.width - 1, _imageSize.height - 1);
				mOffGraphics.setColor(color.brighter());
				mOffGraphics.draw3DRect(1, 1 ,_imageSize.width - 3, _imageSize.height - 3, !active);
			}
		}
		g.drawImage(_offImage, 0, 0, null);
	}

	/**
	 * In radio mode the state toggles before the listener runs, so the listener already sees the
	 * new isActive value.
	 */
	private void fireAction()
	{	if(mIsRadioMode)
		{	setActive(!isActive());
			repaint();
		}

		if(_actionListener != null)
		{	_actionListener.actionPerformed(_actionEvent);
		}
	}

	public void mousePressed(MouseEvent evt)
	{	if (!mEnable || !drawImage)
		{	return;
		}
		_pressFlag = true;
		_innerFlag = true;

		repaint();
	}

	public void mouseClicked(MouseEvent evt)
	{
	}

	public void mouseDragged(MouseEvent evt)
	{	if (!mEnable || !drawImage)
		{	return;
		}

		if (!contains(evt.getX(), evt.getY()))
		{	if (_innerFlag)
			{	_innerFlag = false;
				repaint();
			}
		}
		else
		{	if(!_innerFlag)
			{	_innerFlag = true;
				repaint();
			}
		}
	}

	public void mouseReleased(MouseEvent evt)
	{	if ((!mEnable || !drawImage) && !_pressFlag)
			return;

		// The action fires only if the pointer is still over the button. Leaving during the press
		// clears _innerFlag through mouseExit.
		if((_innerFlag == true) && (_pressFlag == true))
		{	fireAction();
		}
		_pressFlag = false;
		repaint();
	}

	public void mouseMoved(MouseEvent evt)
	{
	}

	public void mouseEntered(MouseEvent evt)
	{	if (_tipMes != null && drawImage)
		{	_tipMes.setMessage(_tip);
			_tipMes.update();
		}

		// In hand mode, a disabled or hidden button keeps the default cursor and returns before
		// marking hover. The tip above is shown either way.
		if (_handMode)
		{	if (!mEnable || !drawImage)
			{	setCursor(_defCursor);
				return;
			}
			setCursor(_handCursor);

		}

		_innerFlag = true;
		repaint();
	}

	public void mouseExited(MouseEvent evt)
	{	mouseExit();
	}

	protected void mouseExit()
	{	if(_tipMes != null && drawImage)
		{	_tipMes.setMessage(null);
			_tipMes.update();
		}

		if (_handMode)
		{	setCursor(_defCursor);
		}
		_innerFlag = false;
		repaint();
	}

	public void focusGained(FocusEvent evt)
	{
	}

	/**
	 * Losing focus is handled like the pointer leaving: the tip is cleared, the cursor reset and
	 * hover removed.
	 */
	public void focusLost(FocusEvent evt)
	{	mouseExit();
	}
}
